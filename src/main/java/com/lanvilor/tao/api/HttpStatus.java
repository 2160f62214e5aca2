package com.lanvilor.tao.api;

/**
 * Provides definitions for http status codes.
 */
	public interface HttpStatus {
		//
		// Http Status Codes
		//

		/**
		 * Continue, code: 100
		 */
		public static final int HTTP_CONTINUE = 100;

		/**
		 * Switching Protocols, code: 101
		 */
		public static final int HTTP_SWITCHING_PROTOCOLS = 101;

		/**
		 * Processing (WebDav), code: 102
		 */
		public static final int HTTP_PROCESSING = 102;

		/**
		 * OK, code: 200
		 */
		public static final int HTTP_OK = 200;

		/**
		 * Created, code: 201
		 */
		public static final int HTTP_CREATED = 201;

		/**
		 * Accepted, code: 202
		 */
		public static final int HTTP_ACCEPTED = 202;

		/**
		 * Non Authoritative, code: 203
		 */
		public static final int HTTP_NON_AUTHORITATIVE = 203;

		/**
		 * No Content, code: 204
		 */
		public static final int HTTP_NO_CONTENT = 204;

		/**
		 * Reset Content, code: 205
		 */
		public static final int HTTP_RESET_CONTENT = 205;

		/**
		 * Partial Content, code: 206
		 */
		public static final int HTTP_PARTIAL_CONTENT = 206;

		/**
		 * Multi Status (WebDav), code: 207
		 */
		public static final int HTTP_MULTI_STATUS = 207;

		/**
		 * Multiple Choice, code: 300
		 */
		public static final int HTTP_MULT_CHOICE = 300;

		/**
		 * Moved Permanently, code: 301
		 */
		public static final int HTTP_MOVED_PERM = 301;

		/**
		 * Moved Temporarily, code: 302
		 */
		public static final int HTTP_MOVED_TEMP = 302;

		/**
		 * See Other, code: 303
		 */
		public static final int HTTP_SEE_OTHER = 303;

		/**
		 * Not Modified, code: 304
		 */
		public static final int HTTP_NOT_MODIFIED = 304;

		/**
		 * Use Proxy, code: 305
		 */
		public static final int HTTP_USE_PROXY = 305;

		/**
		 * Temporary Redirect, code: 307
		 */
		public static final int HTTP_TEMPORARY_REDIRECT = 307;
		
		/**
		 * Bad Request, code: 400
		 */
		public static final int HTTP_BAD_REQUEST = 400;

		/**
		 * Unauthorized, code: 401
		 */
		public static final int HTTP_UNAUTHORIZED = 401;

		/**
		 * Payment Required, code: 402
		 */
		public static final int HTTP_PAYMENT_REQUIRED = 402;

		/**
		 * Forbidden, code: 403
		 */
		public static final int HTTP_FORBIDDEN = 403;

		/**
		 * Not Found, code: 404
		 */
		public static final int HTTP_NOT_FOUND = 404;

		/**
		 * Method Not Allowed, code: 405
		 */
		public static final int HTTP_METHOD_NOT_ALLOWED = 405;

		/**
		 * Not Acceptable, code: 406
		 */
		public static final int HTTP_NOT_ACCEPTABLE = 406;

		/**
		 * Proxy Authorization Required, code: 407
		 */
		public static final int HTTP_PROXY_AUTH_REQUIRED = 407;

		/**
		 * Request Timeout, code: 408
		 */
		public static final int HTTP_REQUEST_TIMEOUT = 408;

		/**
		 * Conflict, code: 409
		 */
		public static final int HTTP_CONFLICT = 409;

		/**
		 * Gone, code: 410
		 */
		public static final int HTTP_GONE = 410;

		/**
		 * Length Required, code: 411
		 */
		public static final int HTTP_LENGTH_REQUIRED = 411;

		/**
		 * Precondition Failed, code: 412
		 */
		public static final int HTTP_PRECONDITION_FAILED = 412;

		/**
		 * Request Entity Too Large, code: 413
		 */
		public static final int HTTP_REQUEST_TOO_LARGE = 413;

		/**
		 * Request URI Too Large, code: 414
		 */
		public static final int HTTP_REQUEST_URI_TOO_LONG = 414;

		/**
		 * Unsupported Media Type, code: 415
		 */
		public static final int HTTP_UNSUPPORTED_MEDIA_TYPE = 415;

		/**
		 * Requested Range Not Satisfiable, code: 416
		 */
		public static final int HTTP_RANGE_NOT_SATISFIABLE = 416;

		/**
		 * Expectation Failed, code: 417
		 */
		public static final int HTTP_EXPECTATION_FAILED = 417;

		/**
		 * Locked (WebDav), code: 423
		 */		
		public static final int HTTP_LOCKED = 423;
		
		/**
		 * Failed Dependency (WebDav), code: 424
		 */		
		public static final int HTTP_FAILED_DEPENDENCY = 424;
	
		/**
		 * Insufficient Space on Resource (WebDav), code: 419
		 */
		public static final int HTTP_INSUFFICIENT_SPACE = 419;

		/**
		 * Method Failure (WebDav), code: 420
		 */
		public static final int HTTP_METHOD_FAILURE = 420;

		/**
		 * Unprocessable Entity (WebDav), code: 422
		 */
		public static final int HTTP_UNPROCESSABLE_ENTITY = 422;

		/**
		 * Internal Server Error, code: 500
		 */
		public static final int HTTP_INTERNAL_ERROR = 500;

		/**
		 * Not Implemented, code: 501
		 */
		public static final int HTTP_NOT_IMPLEMENTED = 501;

		/**
		 * Bad Gateway, code: 502
		 */
		public static final int HTTP_BAD_GATEWAY = 502;

		/**
		 * Service Unavailable, code: 503
		 */
		public static final int HTTP_SERVICE_UNAVAILABLE = 503;

		/**
		 * Gateway Timeout, code: 504
		 */
		public static final int HTTP_GATEWAY_TIMEOUT = 504;

		/**
		 * HTTP Version Not Supported, code: 505
		 */
		public static final int HTTP_VERSION_NOT_SUPPORTED = 505;

		/**
		 * Insufficient Storage (WebDav), code: 507
		 */
		public static final int HTTP_INSUFFICIENT_STORAGE = 507;
	}
