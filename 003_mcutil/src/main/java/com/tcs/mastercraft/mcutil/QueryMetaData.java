package com.tcs.mastercraft.mcutil;

import java.io.Serializable;

/**
 * Query details carried in the MasterCraftClientContext and returned with every service response.
 */
public class QueryMetaData implements Serializable {

	/**
	 * A fixed value keeps serialized copies compatible with client contexts that carry this
	 * object.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Number of pages to export; ServerContext.setQueryMetaData sets -1 on the metadata it creates.
	 */
	private int noOfPgsToExport;

	public QueryMetaData() {
	}

	public QueryMetaData(QueryMetaData iQueryMetaData) {
		// A null argument throws NullPointerException.
		deepcopy(iQueryMetaData);
	}

	public void deepcopy(QueryMetaData iQueryMetaData) {
		// Every field must be copied here, or copies made by the copy constructor lose it.
		noOfPgsToExport = iQueryMetaData.noOfPgsToExport;
	}

	public int getNoOfPgsToExport() {
		return noOfPgsToExport;
	}

	public void setNoOfPgsToExport(int iNoOfPgsToExport) {
		noOfPgsToExport = iNoOfPgsToExport;
	}

	public String toString() {
		return "\nClass QueryMetaData : \nnoOfPgsToExport = " + noOfPgsToExport;
	}
}
