package ru.bratanor.nextsam.data.db

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase

private var database: SQLiteDatabase? = null

/**
 * The app's database, opened on the first call and shared afterwards.
 */
@Synchronized
fun getDatabase(application: Application): SQLiteDatabase =
    database ?: application.openOrCreateDatabase("nextsam.db", Context.MODE_PRIVATE, null)
        .also { database = it }
