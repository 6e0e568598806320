/*
 * Base class for the table classes. It holds a context and a MyDataBase handle, and offers thin
 * query, insert, delete and update wrappers over it. The handle is null until open() runs, so
 * every wrapper and every subclass query needs open() first. close() returns the reference to
 * MyDataBase's count.
 */
package com.renvovan.rainbowchat.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.Vector;

public abstract class TableRoot 
{
	protected Context context;
	/**
	 * Set only by open(); each open() should be matched by one close().
	 */
	protected MyDataBase db;
	
	public TableRoot(Context ctx) 
	{
		super();
		this.context = ctx;
	
	}

	public abstract String getTableName();
	
	/** 
	 * 
	 * 插入一行.
	 * @param rowValues
	 * @return id in table of inserted new row
	 */
	public long insertRow(Vector rowValues){
        return -1;
	}
    
	/**
	 * 
	 * 插入多行.
	 * @param rows
	 */
	public void insertRows(Vector<Vector> rows){
		// All rows are handled inside one write transaction, marked successful only after the loop
		// ends.
		SQLiteDatabase dbLocal = db.getDb(true);
		dbLocal.beginTransaction();
	    for(Vector vec : rows){
	    	insertRow(vec);
	    }
		dbLocal.setTransactionSuccessful();
		dbLocal.endTransaction();
	}
	
	public boolean deleteDatas(){
		int affect = db.getDb(true).delete(getTableName(), null, null);
		// True only when at least one row was removed; an empty table gives false.
		if(affect > 0)
			return true;
		return false;
	} 
	
	/**
	 * 打开数据库连接.
	 * <br><br>
	 * 
	 * @throws SQLException 
	 */
	public void open() throws SQLException {
		// Each call adds one to MyDataBase's reference count.
		db = MyDataBase.open(context);
	}
	
	/**
	 * 关闭数据库连接.
	 */
	public void close() {
		if (db!=null) {
			db.close();
		}
	}
    
    /**
     * There are no bind arguments or ordering, so the where string must be complete literal SQL;
     * null returns all rows.
     */
    public Cursor query(String[] columns, String where){
    	return db.getDb(false).query(getTableName(), columns,
	            where, null, null, null, null);
    }  
    
    public long insert(String table, String nullColumnHack, ContentValues values){
    	return db.getDb(true).insert(table, nullColumnHack, values);
    }
    
    /**
     * Returns the number of rows removed. The where clause has no bind arguments, and null matches
     * every row.
     */
    public long delete(String table, String where){
    	long efeectRow = db.getDb(true).delete(table, where, null);
        return efeectRow;
    }
    
    public long update(String table, ContentValues values, String whereClause){
    	// Returns the number of rows changed. A null whereClause updates the whole table.
    	long efeectRow = db.getDb(true).update(table, values, whereClause, null);
    	return efeectRow;
    }
}
