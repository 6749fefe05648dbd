package ru.bratanor.nextsam.data.remote

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The Retrofit clients. baseUrl is read once, when a client is first used, so a different server
 * (e.g. a test's) must be set before that.
 */
object ApiService {

    var baseUrl: String = "http://localhost:8080/"

    /**
     * Reads the JSON field names as the models spell them.
     */
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    val retrofitApi: Api by lazy { create() }

    /**
     * The same server and settings as retrofitApi, so the same client serves both.
     */
    val retrofitApiTest: Api
        get() = retrofitApi

    private fun create(): Api = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(Api::class.java)
}
