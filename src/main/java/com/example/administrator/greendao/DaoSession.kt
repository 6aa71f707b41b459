package com.example.administrator.greendao

import org.greenrobot.greendao.AbstractDaoSession
import org.greenrobot.greendao.database.Database

/**
 * greenDAO session over the app database, written by hand like DaoMaster; it holds no DAOs.
 */
class DaoSession(db: Database) : AbstractDaoSession(db)
