/*
 * Response body for the create endpoint; the error-message and severity fields come from
 * ErrMessagesWrapper, and field access means JAXB serializes the fields directly.
 */
package SpringBootDemo.response;

import com.tcs.mastercraft.mcutil.QueryMetaData;
import com.tcs.mastercraft.mcutil.wsutil.ErrMessagesWrapper;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class WSResponseSvc_create extends ErrMessagesWrapper {

	/**
	 * Stays empty when the endpoint fails, because only the success path sets it.
	 */
	private String output = new String();
	private QueryMetaData queryMetaData;

	public String getOutput() {
		return output;
	}

	public void setOutput(String output) {
		this.output = output;
	}

	public QueryMetaData getQueryMetaData() {
		return queryMetaData;
	}

	public void setQueryMetaData(QueryMetaData queryMetaData) {
		this.queryMetaData = queryMetaData;
	}
}
