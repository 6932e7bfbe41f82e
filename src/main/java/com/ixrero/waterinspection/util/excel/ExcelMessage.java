/*
 * Gathers success and error texts and renders them as a numbered list separated by HTML line
 * breaks. Any error hides the success texts, and isSuccess only reports whether an error was
 * added.
 */
package com.ixrero.waterinspection.util.excel;

import java.util.ArrayList;
import java.util.List;

public class ExcelMessage {

	private List<String> successMessage;

	private List<String> errorMessage;

	public ExcelMessage addSuccessMessage(String message){
		if(successMessage == null){
			successMessage = new ArrayList<>();
		}
		successMessage.add(message);
		return this;
	}

	public ExcelMessage addErrorMessage(String message){
		if(errorMessage == null){
			errorMessage = new ArrayList<>();
		}
		errorMessage.add(message);
		return this;
	}

	private StringBuilder getMessages(List<String> messages){
		StringBuilder builder = new StringBuilder();
		if(messages != null && !messages.isEmpty()){
			String message;
			// Numbering starts at 1, so two messages "a" and "b" render as "1. a<br/>2. b<br/>".
			for (int i = 1; i <= messages.size(); i++) {
				message = messages.get(i - 1);
				builder.append(i).append(". ").append(message).append("<br/>");
			}
		}
		return builder;
	}

	public String getMessage() {
		if(errorMessage != null && !errorMessage.isEmpty()){
			return getMessages(errorMessage).toString();
		}

		if(successMessage != null && !successMessage.isEmpty()){
			return getMessages(successMessage).toString();
		}

		return "";
	}

	/**
	 * Puts the row number in front of the text, so row 3 reads "第3行, " followed by the message.
	 */
	public ExcelMessage addErrorMessage(int row, String message) {
		return addErrorMessage("第" + row + "行, " + message);
	}

	public boolean isSuccess(){
		return errorMessage == null || errorMessage.isEmpty();
	}
}
