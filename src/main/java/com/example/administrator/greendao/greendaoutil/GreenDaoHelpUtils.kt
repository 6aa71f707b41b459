/*
 * Lazily builds one greenDAO session over a writable database named "smart-db", opened with the
 * application context. getSingleTon hands out one shared instance, created on its first call.
 * getmDaoSession opens the database the first time it is called and returns the same session on
 * every later call.
 */
package com.example.administrator.greendao.greendaoutil

import android.database.sqlite.SQLiteDatabase

import com.example.administrator.greendao.DaoMaster
import com.example.administrator.greendao.DaoSession
import com.example.administrator.yuexing20.base.BaseApplication

class GreenDaoHelpUtils  {
     private var  mHelper:DaoMaster.DevOpenHelper ?=null
     private var  db: SQLiteDatabase?=null
     private var  mDaoMaster:DaoMaster?=null
     private var  mDaoSession:DaoSession?=null

    companion object {
         private var greenDaoHelpUtils:GreenDaoHelpUtils?= null


        fun getSingleTon():GreenDaoHelpUtils{
            if (greenDaoHelpUtils==null){
                   greenDaoHelpUtils = GreenDaoHelpUtils()
             }
            return greenDaoHelpUtils!!
        }

    }

    /**
     * Each step needs the one before it: the helper opens the database, DaoMaster wraps that
     * database, and the master creates the session.
     */
    private fun initGreenDao() {
        mHelper = DaoMaster.DevOpenHelper(BaseApplication.context, "smart-db", null)
        db = mHelper!!.writableDatabase
        mDaoMaster = DaoMaster(db!!)
        mDaoSession = mDaoMaster!!.newSession()
    }



    fun getmDaoSession(): DaoSession? {
        // initGreenDao sets mDaoMaster, so the database is opened only once for each instance.
        if (mDaoMaster==null){
            initGreenDao()
        }
        return mDaoSession
    }
}
