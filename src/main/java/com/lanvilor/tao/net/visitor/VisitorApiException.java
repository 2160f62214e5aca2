/*
 * Unchecked exception that loginVisitor throws for a nonzero login error code, carrying the
 * server's message as its detail message.
 */
package com.lanvilor.tao.net.visitor;

class VisitorApiException extends RuntimeException {

	public VisitorApiException(int code) {
		this(codeToMessage(code));
	}

	public VisitorApiException(int code, String message) {
		this(resolveMessage(code, message));
	}

	public VisitorApiException(String detailMessage) {
		super(detailMessage);
	}


	/**
	 * 翻译错误代码
	 */
	private static String codeToMessage(int code) {
		switch (code) {
			default:
				return "";
		}
	}

	private static String resolveMessage(int code, String message) {
		return message;
	}
}
