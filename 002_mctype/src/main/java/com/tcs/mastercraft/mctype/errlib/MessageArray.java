package com.tcs.mastercraft.mctype.errlib;

import com.tcs.mastercraft.mctype.ErrorType;
import com.tcs.mastercraft.mctype.MasterCraftVector;
import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.tcs.mastercraft.mcutil.QuartzUtil;

import java.io.Serializable;
import java.util.Properties;

public class MessageArray extends MasterCraftVector implements Serializable{

	private static final long serialVersionUID = 952126684094711685L;

	private static final int MAXMESSAGES=5;
	private int numOfInformation=0;
	private int numOfWarning=0;
	private int numOfException=0;	
	private int numOfError=0;
	private int numOfSevereError=0;
	private int numOfCriticalError=0;
	private ErrorType maxSeverity= new ErrorType();

	public MessageArray(){
		// Both the starting capacity and the growth step are set to MAXMESSAGES.
		super(MAXMESSAGES,MAXMESSAGES);
	}

	public void clearMessages(){
		numOfInformation=0;
		numOfWarning=0;
		numOfException=0;		
		numOfError=0;
		numOfSevereError=0;
		numOfCriticalError=0;
		maxSeverity=new ErrorType();
		clearVector();
	}

	public void setMaxSeverity(ErrorType iErrorType){
		maxSeverity=iErrorType;
	}
	
	public ErrorType getMaxSeverity(){
		return maxSeverity;
	}
	
	public int getNumOfInformation() {
		return numOfInformation;
	}
	
	public int getNumOfWarning() {
		return numOfWarning;
	}
	
	public int getNumOfError() {
		return numOfError;
	}
	
	public int getNumOfSevereError() {
		return numOfSevereError;
	}
	
	public int getNumOfCriticalError() {
		return numOfCriticalError;
	}
	
	public void setNumOfInformation(int iNumOfInformation){
		numOfInformation=iNumOfInformation;
	}
	
	public void setNumOfWarning(int iNumOfWarning){
		numOfWarning=iNumOfWarning;
	}
	
	public void setNumOfError(int iNumOfError){
		numOfError=iNumOfError;
	}
	
	public void setNumOfSevereError(int iNumOfSevereError){
		numOfSevereError=iNumOfSevereError;
	}
	
	public void setNumOfCriticalError(int iNumOfCriticalError){
		numOfCriticalError=iNumOfCriticalError;
	}
	
	public void incrementNumOfInformation(){
		numOfInformation++;
	}
	
	public void incrementNumOfWarning(){
		numOfWarning++;
	}
	
	public void incrementNumOfError(){
		numOfError++;
	}
	
	public void incrementNumOfSevereError(){
		numOfSevereError++;
	}
	
	public void incrementNumOfCriticalError(){
		numOfCriticalError++;
	}

	/**
	 * Copies only the counters and maxSeverity, never the messages themselves. A null argument is
	 * ignored. maxSeverity is shared by reference, not copied.
	 */
	public void setMessageArray(MessageArray iMessageArray) {
		if(iMessageArray!=null){
			setMaxSeverity(iMessageArray.getMaxSeverity());
			setNumOfInformation(iMessageArray.getNumOfInformation());
			setNumOfWarning(iMessageArray.getNumOfWarning());
			setNumOfError(iMessageArray.getNumOfError());
			setNumOfSevereError(iMessageArray.getNumOfSevereError());
			setNumOfCriticalError(iMessageArray.getNumOfCriticalError());
			setNumOfException(iMessageArray.getNumOfException());
		}
	}

	@Override
	public void deepcopy(Object inst_Message_Array){
		// Counters are copied first, then this vector is emptied before the superclass copies the
		// elements. A null argument leaves everything as it was. A non-MessageArray argument fails
		// on the cast.
		if(inst_Message_Array != null ){
			MessageArray v = (MessageArray)inst_Message_Array;
			setMaxSeverity(v.getMaxSeverity());
			setNumOfInformation(v.getNumOfInformation());
			setNumOfWarning(v.getNumOfWarning());
			setNumOfError(v.getNumOfError());
			setNumOfSevereError(v.getNumOfSevereError());
			setNumOfCriticalError(v.getNumOfCriticalError());
			setNumOfException(v.getNumOfException());
			clearVector();
			super.deepcopy(inst_Message_Array);
		}
	}

	public void deepcopy(MessageArray inst_Message_Array){
		if(inst_Message_Array != null ){
			setMaxSeverity(inst_Message_Array.getMaxSeverity());
			setNumOfInformation(inst_Message_Array.getNumOfInformation());
			setNumOfWarning(inst_Message_Array.getNumOfWarning());
			setNumOfError(inst_Message_Array.getNumOfError());
			setNumOfSevereError(inst_Message_Array.getNumOfSevereError());
			setNumOfCriticalError(inst_Message_Array.getNumOfCriticalError());
			setNumOfException(inst_Message_Array.getNumOfException());
			clearVector();
			super.deepcopy(inst_Message_Array);
		}
	}

	public ErrorType addMessage( 
			int messageId,
			int err_severity,
			int  rowNo )
	{

		return addMessage(
				messageId,
				new ErrorType(err_severity),
				rowNo,
				null,
				false,
				null,
				null,
				null,
				null,
				null,
				null,
				null,
				null,
				null,
				null);
	}

	public ErrorType addMessage( 
			int messageId,
			int err_severity,
			int  rowNo,
			String            data1 )
	{

		return addMessage(
				messageId,
				new ErrorType(err_severity),
				rowNo,
				null,
				false,
				null,
				null,
				null,
				null,
				null,
				data1,
				null,
				null,
				null,
				null);
	}

	public ErrorType addMessage( 
			int messageId,
			int err_severity,
			int  rowNo,
			String            data1,
			String            data2 )
	{

		return addMessage(
				messageId,
				new ErrorType(err_severity),
				rowNo,
				null,
				false,
				null,
				null,
				null,
				null,
				null,
				data1,
				data2,
				null,
				null,
				null);
	}

	public ErrorType addMessage( 
			int messageId,
			int err_severity,
			int  rowNo,
			String            data1,
			String            data2,
			String            data3 )
	{

		return addMessage(
				messageId,
				new ErrorType(err_severity),
				rowNo,
				null,
				false,
				null,
				null,
				null,
				null,
				null,
				data1,
				data2,
				data3,
				null,
				null);
	}

	public ErrorType addMessage(
			int             messageId,
			int             err_severity,
			int             rowNo,
			String          data1,
			String          data2,
			String          data3,
			String          data4 )
	{

		return addMessage(
				messageId,
				new ErrorType(err_severity),
				rowNo,
				null,
				false,
				null,
				null,
				null,
				null,
				null,
				data1,
				data2,
				data3,
				data4,
				null);
	}

	public ErrorType addMessage( 
			int            messageId,
			int            err_severity,
			int            rowNo,
			String         data1,
			String         data2,
			String         data3,
			String         data4,
			String         data5 )
	{

		return addMessage(
				messageId,
				new ErrorType(err_severity),
				rowNo,
				null,
				false,
				null,
				null,
				null,
				null,
				null,
				data1,
				data2,
				data3,
				data4,
				data5);
	}

	public ErrorType addMessage( 
			int             messageId,
			int             err_severity,
			int             rowNo,
			String          errNo,
			boolean         loggingReqd,
			String          actionReqd,
			String          shortDesc,
			String          longDesc,
			Properties      prop,
			String          sourceComponent, 
			String          data1,
			String          data2,
			String          data3,
			String          data4,
			String          data5 )
	{  
		// A fresh Throwable captures the current call stack, and LocationInfo reads from it the
		// caller frame that sits just outside the named method. Each later lookup tries another
		// entry point name, so the first one found on the stack decides which file and line are
		// reported.
		Throwable throwable = new Throwable();
		LocationInfo locationinfo = new LocationInfo(throwable, "com.tcs.mastercraft.mctype.errlib.ErrMessageBase.addMessage");
		
		// A null file name means the named method was not found on the stack, so the next known
		// entry point is tried. The order runs from the outermost wrapper to this class, and the
		// caller of the outermost matching method is the one recorded.
		if (locationinfo.getFileName() == null)
			locationinfo = new LocationInfo(throwable, "ErrorMessages.ErrMessages.addMessage");

		if (locationinfo.getFileName() == null)
			locationinfo = new LocationInfo(throwable, "com.tcs.mastercraft.mctype.ServerContext.addMessage");

		if (locationinfo.getFileName() == null)
			locationinfo = new LocationInfo(throwable, "com.tcs.mastercraft.mctype.errlib.MessageArray.addMessage");
		
		// The line number arrives as text and may be missing or non-numeric. Both cases fall back
		// to 0 and never throw, so a bad stack frame cannot stop the message from being added.
		String lineNo = locationinfo.getLineNumber();
		int line = 0;
		if (lineNo == null)
			line = 0;
		else {
			try {
				line = Integer.parseInt(lineNo);
			}
			catch(NumberFormatException e){
				/* Ignoring this exception as line number is set to zero by default. */
				line = 0;
			}
		}
		
		return addMessage(
				messageId,
				err_severity,
				rowNo,
				errNo,
				loggingReqd,
				actionReqd,
				shortDesc,
				longDesc,
				prop,
				sourceComponent,
				data1,
				data2,
				data3,
				data4,
				data5,
				locationinfo.getFileName(),
				line);
	}

	public ErrorType addMessage( 
			int             messageId,
			int             err_severity,
			int             rowNo,
			String          errNo,
			boolean         loggingReqd,
			String          actionReqd,
			String          shortDesc,
			String          longDesc,
			Properties      prop,
			String          sourceComponent, 
			String          data1,
			String          data2,
			String          data3,
			String          data4,
			String          data5,
			String          filename,
			int             lineno )
	{  


		return addMessage(
				messageId,
				new ErrorType(err_severity),
				rowNo,
				errNo,
				loggingReqd,
				actionReqd,
				shortDesc,
				longDesc,
				prop,
				sourceComponent,
				data1,
				data2,
				data3,
				data4,
				data5,
				filename,
				lineno);
	}

	public ErrorType addMessage(
			int messageId,
			ErrorType severity,
			int rowNo,
			String errNo,
			boolean loggingReqd,
			String actionReqd,
			String shortDesc,
			String longDesc,
			Properties properties,
			String SourceComponent,
			String data1,
			String data2,
			String data3,
			String data4,
			String data5)

	{  

		return addMessage(
				messageId,
				severity.getValue(),
				rowNo,
				errNo,
				loggingReqd,
				actionReqd,
				shortDesc,
				longDesc,
				properties,
				SourceComponent,
				data1,
				data2,
				data3,
				data4,
				data5);
	}
			
	/*
	 *      Description :  adds a message into ServerContext
	 * 
	 *      Input       :  messageId   the Id of the message
	 *
	 *		Input       :  severity    the severity of the message 
	 *
	 *		Input       :  rowNo       the line number at which the 
	 *										error took place
	 *
	 *		Input       :  errNo       a user defined reference for the 
	 *										message.It is useful for searching 
	 *										in message files.
	 *
	 *		Input       :  loggingReqd boolean variable indicating whether the message
	 *                                  needs to be logged in a log file.
	 *
	 *		Input       :  actionReqd  the action required on the user's part.
	 *
	 *		Input       :  shortDesc   the short description of the message.This 
	 *                                  is typically one line description of the 
	 *										condition that caused the message.
	 *
	 *		Input       :  longDesc    the detailed description of the message.
	 *
	 *		Input       :  prop        the properties of message to be keyed in 
	 *                                  resource bundle
	 *
	 *		Input       :  sourceComponent  the source component of the message 
	 *
	 *		Input       :  data1       the first dynamic data to be added to message.
	 *
	 *		Input       :  data2       the second dynamic data to be added to message.
	 *
	 *		Input       :  data3       the third dynamic data to be added to message.
	 *
	 *		Input       :  data4       the fourth dynamic data to be added to message.
	 *
	 *		Input       :  data5       the fifth dynamic data to be added to message.
	 *
	 *		Input       :  filename    the filename to be added to the message.
	 *
	 *		Input       :  lineno      the lineno of the error
	 *
	 *		returns     :  the severity recorded for the added message.
	 *  
	 *      Error       :  MASTERCRAFTEXCEPTION :
	 *                     
	 * 
	 */ 
	public ErrorType addMessage(
			int messageId,
			ErrorType severity,
			int rowNo,
			String errNo,
			boolean loggingReqd,
			String actionReqd,
			String shortDesc,
			String longDesc,
			Properties prop,
			String sourceComponent, 
			String data1,
			String data2,
			String data3,
			String data4,
			String data5,
			String filename,
			int lineno )

	{  
		// The returned ErrorType starts at its default value and is raised only after the message
		// is really stored. A skipped or ignored message therefore returns the default severity,
		// and callers can tell it apart from a recorded one.
		Message message=null;		
		ErrorType temperr = new ErrorType();		
		
		int severityValue = severity.getValue();
		
		// Filtering comes before any Message is built. A suppressed message leaves the counters,
		// the stored messages and maxSeverity untouched, and only a custom info trace is written.
		if (QuartzUtil.skipMessage(messageId, severityValue)){
			ServerContext.customInfo(51,
									 "Skipping Message:" + messageId + ":" + severity + ":" + sourceComponent);
			return temperr;
		}
		if (QuartzUtil.ignorableMessage(messageId, severityValue, data1, data2, data3, data4, data5)) {			
			ServerContext.customInfo(51, 
				                     "Ignoring Message:" + messageId + ":" + severity + ":" + sourceComponent); 
			return temperr;
		}


		// Severity codes used across this class are 1 information, 2 warning, 3 exception, 4
		// error, 5 severe error and 6 critical error. Any other value makes this method throw and
		// not return.
		if (severityValue == 1) {
			message= new Information();
		}
		else if (severityValue == 3){
			try{
				// Severity 3 is built by reflection, so this class needs no compile-time link to
				// that type. If the class cannot be loaded or created, the message falls back to
				// an Error, but it is still counted below as an exception because counting follows
				// severityValue and not the object's type.
				message=(Message)Class.forName("com.tcs.bfsarch.exceptions.EXCEPTION").newInstance();
			}
			catch(InstantiationException ie){
				ServerContext.customInfo(52, ie);	
				message= new Error();				
			} 
			catch (IllegalAccessException iae){
				ServerContext.customInfo(52, iae);	
				message= new Error();	
			}
			catch (ClassNotFoundException cnfe){
				ServerContext.customInfo(52, cnfe);
				message= new Error();
			}
		}
		else if (severityValue == 2){
			message = new Warning();
		}
		else if (severityValue ==4){
			message= new Error();
		}
		else if (severityValue == 5){
			message= new SevereError();
		}
		else if(severityValue == 6){
			message=new CriticalError();
		}
		else {




			throw new MasterCraftException("Invalid severity specified");
		}
	

		// This flag is passed straight into setMessage. A result of -1 from setMessage means the
		// message could not be built, and the method then throws before anything is appended or
		// counted.
		boolean flag=true;

		if ( message.setMessage(
				messageId,
				rowNo,
				errNo,
				loggingReqd,
				actionReqd,
				shortDesc,
				longDesc,
				prop,
				sourceComponent,
				data1,
				data2,
				data3,
				data4,
				data5,
				flag,
				filename,
				lineno).getValue() == -1)
		{

			

			throw new MasterCraftException("Could not create message object");

		}

		// The message goes into the array held by ServerContext, while the counters and
		// maxSeverity updated below are this instance's own fields.
		ServerContext.getMessageArray().append(message);
		
		// Information returns the default ErrorType and not 1, so a caller cannot tell an added
		// information message from a skipped one by the return value alone.
		if (severityValue==1) {
			incrementNumOfInformation();

		}
		
		
		else if (severityValue == 3){

			incrementNumOfException();  
			temperr.setValue(3);
		}		
		else if (severityValue == 2){

			incrementNumOfWarning();

			temperr.setValue(2);
		}
		
		else if (severityValue == 4) {
			incrementNumOfError();

			temperr.setValue(4);
		}

		else if (severityValue == 5) {
			incrementNumOfSevereError();

			temperr.setValue(5);
		}
		
		else if (severityValue == 6) {			

			incrementNumOfCriticalError();

			temperr.setValue(6);

		}	
		// maxSeverity only ever rises here. It is copied in place rather than replaced, so another
		// reference to the same ErrorType object sees the new value.
		if(maxSeverity.getValue() < severity.getValue()){
            maxSeverity.deepcopy(severity);
            
     }		
		
		
								
		return temperr;     
	}	


	
	public void incrementNumOfException() {
		numOfException++;
		
	}

	
	/*
	 *      Description :  returns the count of messages for the specified  
	 * 												severity. 
	 * 
	 *      Input       :  errtyp   the type of error message 
	 * 
	 */
	public int getMessageCount(int errtyp) 
	{
		// Severity 3 is not handled here and gets 0. Its count is read through getNumOfException.
		if (errtyp == 1) {
			return getNumOfInformation();
		}
		else if (errtyp == 2) {
			return getNumOfWarning();
		}
		else if (errtyp == 4) {
			return getNumOfError();
		}
		else if (errtyp == 5) {
			return getNumOfSevereError();
		}
		else if(errtyp == 6){
			return getNumOfCriticalError();
		}
		else {
			return 0;
		}
		

	}	

	/*
	 *      Description :  returns the current message count in this message
	 *                     array.
	 * 
	 *      Input       :  None
	 *                                            
	 *      Return      :  count of messages
	 * 
	 */
	public int getMessageCount()
	{

		int count = 0;

		try {

			// Any failure while counting is rethrown wrapped in MasterCraftException together with
			// its cause.
			count = nElem();

		}catch(Exception e){
			
			

			throw new MasterCraftException("MCS-06037 :Exception in getting count of MessageArray", e);
		} 
		return count;
	}

	
	/*
	 *
	 *      Description :  deletes all the messages from the MessageArray
	 *
	 *      Input       :  void
	 *
	 *      Output      :  void
	 *
	 */
	public void deleteAllMessage(){
		// clearMessages already resets every counter and maxSeverity; the resets that follow
		// repeat that work and leave the state the same.
		clearMessages();
		numOfInformation = 0;
		numOfWarning = 0;
		numOfError=0;
		numOfSevereError=0;
		numOfCriticalError=0;
		maxSeverity=new ErrorType();
	}
	
	public  int deleteAllMessage(int messageId)
	{	
		int removed =0;
		Message message = null;
		// The loop bound is shrunk and the index stepped back after each removal, because removing
		// an element shifts the later ones down one place. For example, with ids [7,7,9] and
		// messageId 7, the second 7 moves into index 0 and is checked again.
		int count=elementCount;
		
		for(int p=0;p<count;p++){
		message = (Message)get(p);
		
			if (message.getCode()==messageId){

				// A failed remove returns 1 at once and skips the adjustMaxSev call, so any
				// earlier removals in this call keep their counts but maxSeverity is not
				// recomputed.
				if (remove(message)==false){
					return 1;
				}

				removed = 1;

				decrementCount(message);
				
				count--;
				p--;

			}
		}
		adjustMaxSev();
		// 0 means at least one message matched and was removed; 1 means none matched or a removal
		// failed.
		if (removed == 1) return 0;

		return 1;

	}	


	/*
	 *
	 *      Description :  deletes the last occurrence of the specified
	 *                     message from MessageArray
	 *
	 *      Input       :  messageId. (id to be deleted)
	 *
	 *      Output      :  0 if a message was deleted, 1 otherwise
	 *
	 */
	public  int deleteMessage(int messageId)
	{
		Message message = null;
		
		
		int count = elementCount;
		// The scan runs from the end, so only the last message with this id is removed.
		for(int p=count-1;p>=0;p--){
			message = (Message)get(p);
			if (message.getCode()==messageId){

				if (remove(message)){

					decrementCount(message);
					adjustMaxSev();
					return 0;
				}

				return 1;
			}
		}
		adjustMaxSev();
		return 1; 
		
	}




	

	/*
	 *
	 *      Description :  decrement the numOfXXX counter matching the
	 *                     type of the message.
	 *
	 *      Input       :  Message object.
	 *
	 *      Output      :  void
	 *
	 */

	public void decrementCount(Message messageObj){
		// Only the type of the object decides which counter drops. A message of any other type,
		// such as the severity 3 type, changes no counter.
		if (messageObj instanceof Information){
			numOfInformation--;
			 
		}
		else if (messageObj instanceof Warning){
			numOfWarning--;  
			 
		}		
		else if (messageObj instanceof Error){
			numOfError--;  
			
		}
		else if (messageObj instanceof SevereError){
			numOfSevereError--;  
		
		}
		else if(messageObj instanceof CriticalError){
			numOfCriticalError--;
			
		}
	
	}


	/*
	 *
	 *      Description :  deletes message at specified index.
	 *
	 *      Input       :  pos (index at which to delete from MessageArray).
	 *
	 *      Output      :  0
	 *
	 */  


	public int deleteMessageAt(int pos)
	{  

		// get throws for an index that is out of range, before any counter is changed.
		decrementCount((Message) get(pos));
		removeElementAt(pos);
		adjustMaxSev();
		return 0;

	}  
	
	/*
 *
 *      Description :  recalculate the max severity from MessageArray
 *
 *      Input       :  void
 *
 *      Output      :  void
 *
 */
public void adjustMaxSev(){
	// The recomputed maximum starts at 0, so an empty array leaves maxSeverity at 0 and not at its
	// previous value.
	int maxsev = 0;
	Message msg = null;
	int currMsgSev = 0;

	for(int q=0;q<elementCount;q++){
		msg = (Message) elementAt(q);  
		currMsgSev = msg.getMessageType();
		if (currMsgSev > maxsev)
			maxsev = currMsgSev;
		
	}
	maxSeverity.setValue(maxsev);
}

	/*
	 *
	 *      Description : replaces the message at the specified position
	 *                    with a copy of the given message
	 *
	 *      Input       : pos (specified position)
	 *
	 *      Input       : msg (message to be placed at the specified pos).
	 *
	 *      Output      : 0 on success, 1 on failure
	 *
	 */
	public int replaceMessage(int pos,Message msg)
	{    
		Message newMessage;
		Message prevMessage = null;
		boolean flag = true;

		// Every field is read from msg before any change is made, so a failure below leaves the
		// array and the counters exactly as they were.
		int errCode = msg.getCode();
		int sev = msg.getMessageType();
		int rowNum = msg.getRowNum();
		String errNo = msg.getErrNo();
		boolean loggingReqd = msg.getLoggingReqd();
		String actionReqd = msg.getActionReqd();
		String shortDesc = msg.getShortDesc();
		String longDesc = msg.getLongDesc();
		Properties prop = msg.getProp();
		String sourceComponent = msg.getSourceComponent();
		String data1 = msg.arg1;
		String data2 = msg.arg2;
		String data3 = msg.arg3;
		String data4 = msg.arg4;
		String data5 = msg.arg5;


		// Severity 3 is not accepted here. It is logged and rejected with 1, and the array is left
		// unchanged.
		if (sev == 1) {
			newMessage = new Information();
		}
		else if (sev == 2) {
			newMessage = new Warning();
		}
		else if (sev == 4) {
			newMessage = new Error();
		}
		else if (sev == 5) {
			newMessage = new SevereError();
		}
		else if (sev == 6) {
			newMessage = new CriticalError();
		}
		else{
				

				ServerContext.customInfo(52, "MCS-06038 :Invalid Severity");
				return 1;
			}
			


		if ( newMessage.setMessage(
				errCode,
				rowNum,
				errNo,
				loggingReqd,
				actionReqd,
				shortDesc,
				longDesc,
				prop,
				sourceComponent,
				data1,
				data2,
				data3,
				data4,
				data5,
				flag).getValue() == -1 )
		{

			
			ServerContext.customInfo(52, "MCS-06039 :Unable to setMessage" + "MCS-06040 :setMessage() failed." );
			return 1;

		}

		
		// The old message is read before it is overwritten, because its type is needed below to
		// decrement the matching counter.
		prevMessage = (Message)  get ( pos );  
		
		setElementAt(newMessage, pos);
		
		
		
		
		if (sev == 1) {
			incrementNumOfInformation();
		}
		else if (sev == 2) {
			incrementNumOfWarning();
		}
		else if (sev == 4) {
			incrementNumOfError();
		}
		else if (sev == 5) {
			incrementNumOfSevereError();
		}
		else if (sev == 6) {
			incrementNumOfCriticalError();
		}
		else{
				

				ServerContext.customInfo(52, "MCS-06038 :Invalid Severity");
				
			}
		  

		// The old message's counter is decremented after the new one is incremented. When both
		// have the same severity, the count stays the same.
		switch (prevMessage.getMessageType()) {

			case 1 : numOfInformation--;
					 break;   
			case 2 : numOfWarning--;
					 break;
			case 4 : numOfError--;
					 break;
			case 5 : numOfSevereError--;
					 break;
			case 6 : numOfCriticalError--;
					 break;	
			default :
				
					
					ServerContext.customInfo(52, "MCS-06038 :Invalid Severity");
			}


		// The maximum is recomputed when the replaced message may have held it or the new one
		// exceeds it. The check runs from the highest count down, so the first non-zero counter
		// wins. For example, with counts critical=0, severe=0, error=2, the result is 4. If every
		// counter is 0, maxSeverity keeps its old value.
		if (getMaxSeverity().getValue() == prevMessage.getMessageType() || getMaxSeverity().getValue() < sev) {

			if (numOfCriticalError > 0) {
				maxSeverity.setValue(6);
			}	
			else if (numOfSevereError > 0) {
				maxSeverity.setValue(5);
			}
			else if (numOfError > 0) {
				maxSeverity.setValue(4);
			}	
			else if (numOfWarning > 0) {
				maxSeverity.setValue(2);
			}
			else if (numOfInformation  > 0){
				maxSeverity.setValue(1);
			}

		
		
			

		}

		return 0;

	}   


	/*
	 *      Description :  returns the specified message object.
	 * 
	 *      Input       :  Position (specified location).
	 * 
	 *      Output      :  message (copy of icx message object.) 
	 * 
	 */ 
	public void getMessageAt(int pos,MCMessage msg) 
	{    
		// An out-of-range position leaves msg unchanged and reports nothing, so the caller cannot
		// tell a missed lookup from a successful copy.
		if ( elementCount > pos ) {
			
					msg.deepcopy((Message) elementAt(pos));
			
		}

	}
	
	
	public MCMessage getMessageAt(int iPosition)
	{    
		MCMessage mcMessage = null;
		// Returns the stored object itself and not a copy. An out-of-range position gives null.
		if ( iPosition < elementCount ) { 
			mcMessage = (MCMessage) elementAt(iPosition);
		}
		
		return mcMessage;    
	}
	/*
	 *      Description :  returns the specified message object given the messageId.
	 * 
	 *      Input       :  id (id of the message to Search).
	 * 
	 *      Output      :  message (copy of icx message object.) 
	 * 
	 */ 
	public int getMessage(int id,MCMessage msg) 
	{	
		Message mcmessobj = null;

		for ( int p=0; p< elementCount; p++){
			mcmessobj = (Message) elementAt(p);

			if ( mcmessobj.getCode()== id ) {
				
					
					msg.deepcopy(mcmessobj);
					return p;
				
			}  
		}
		// A match at index 0 also returns 0, so the return value alone cannot show whether
		// anything was found.
		return 0;

	}  

	/*
	 *      Description :  returns the next specified message object given the
	 *                     messageId.
	 * 
	 *      Input       :  id (id of the message for search).
	 * 
	 *      Output      :  Message (copy of icx message object.) 
	 * 
	 *
	 */ 
	public int getNextMessage(int id,MCMessage msg) 
	{
		

		Message mcmessobj = null;

		for ( int p=0; p< elementCount; p++){
			mcmessobj = (Message) elementAt(p);

			if ( mcmessobj.getCode()== id ) {

				// Only the message after the first match is considered. If that match is the last
				// element, the search goes on to any later matches with the same id.
				mcmessobj = (p + 1 < elementCount) ? (Message) elementAt(p+1) : null;
				if (null != mcmessobj) {
					
						
						msg.deepcopy(mcmessobj);
						return p+1;
					
				}
			}  
		}
		return 0;

	}

	/*
	 *      Description :  returns the previous specified message object given the
	 *                     messageId.
	 * 
	 *      Input       :  id (id of the message for search).
	 * 
	 *      Output      :  Message (copy of icx message object.) 
	 * 
	 *
	 */ 
	public int getPreviousMessage(int id,MCMessage msg) 
	{


		

		Message mcmessobj ;

		for ( int p=0; p< elementCount; p++){
			mcmessobj = (Message) elementAt(p);

			if ( mcmessobj.getCode()== id ) {

				// A match at index 0 has no previous message, so the search moves on to later
				// matches with the same id.
				mcmessobj = (p > 0) ? (Message) elementAt(p-1) : null;
				if (null != mcmessobj) {
					
						
						msg.deepcopy(mcmessobj);
						return p-1;
				}
			}  
		}
		return 0;

	}


	/*
	 *      Description :  returns the  message id of the given message.
	 * 
	 *      Input       :  msg (the message for which id is required).
	 * 
	 *
	 *      Return      :  the message id.
	 * 
	 *
	 */ 
	public int getMessageId(MCMessage msg) 
	{
		
		return msg.getCode();
	}

	public int getNumOfException() {
		return numOfException;
	}

	public void setNumOfException(int numOfException) {
		this.numOfException = numOfException;
	}
	
}
