/*
 * Declares one multipart Retrofit call that uploads two file parts, with flag, id, identity number
 * and name sent as query parameters; the relative path resolves against the Retrofit instance's
 * base URL.
 */
package com.zenratix.service;

import com.zenratix.bean.ClassInfo;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface KanKanService {

  /**
   * 人工审核接口
   */
  @Multipart
  @POST("kankan/manualVerification")
  Call<ClassInfo<String>> manualVerification(
      @Part MultipartBody.Part file1, @Part MultipartBody.Part file2,
      @Query("flag") int flag, @Query("id") String id, @Query("identityNumber") String identityNumber
      , @Query("name") String name);
}
