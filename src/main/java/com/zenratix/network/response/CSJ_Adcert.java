/*
 * Retrofit service that sends a GET to a caller-supplied full URL and returns the raw response
 * body.
 */
package com.zenratix.network.response;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface CSJ_Adcert {
    @GET
    Call<ResponseBody> jiance(@Url String url);
}
