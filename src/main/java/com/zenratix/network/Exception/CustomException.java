/*
 * Turns any Throwable raised during a network call into an ApiException with one of the integer
 * codes below, so callers can branch on a code instead of on exception classes. The original
 * message is passed through unchanged, even when it is null.
 */
package com.zenratix.network.Exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class CustomException {
	public static final int UNKNOWN = 1000;
	public static final int PARSE_ERROR = 1001;
	public static final int NETWORK_ERROR = 1002;
	public static final int HTTP_ERROR = 1003;

	/**
	 * Parse failures are tested first, then connection failures. For example, a
	 * SocketTimeoutException yields 1002 and an IllegalStateException yields 1000. A null argument
	 * reaches the last branch and throws NullPointerException on getMessage.
	 */
	public static ApiException handleException(Throwable e) {
		ApiException resultException;
		if (e instanceof JsonParseException
				|| e instanceof JSONException
				|| e instanceof ParseException) {
			resultException = new ApiException(PARSE_ERROR, e.getMessage());
		} else if (e instanceof ConnectException) {
			resultException = new ApiException(NETWORK_ERROR, e.getMessage());
		} else if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
			resultException = new ApiException(NETWORK_ERROR, e.getMessage());
		} else {
			resultException = new ApiException(UNKNOWN, e.getMessage());
		}
		return resultException;
	}

}
