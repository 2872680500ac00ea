package com.alrefen.comebacks;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Wraps the SQLite database. Favorites are rows in favsTable holding a fact index. mainTable rows
 * hold fact text and a favorite flag.
 */
public class MyDBAdapter
{
	//The index (key) column name for use in where clauses.
	public static final String KEY_ID = "_id";

	//The name and column index of each column in your database.
	public static final String KEY_FACT_INDEX = "factindex";
	/**
	 * Position of factindex in the (_id, factindex) projection of getAllFavs().
	 */
	public static final int FACT_INDEX_COLUMN = 1;
	
	
	public static final String KEY_FACT = "fact";
	/**
	 * Position of fact in the (_id, fact, favorite) projections, and in getEntry's full-row query,
	 * since the table declares columns in that order.
	 */
	public static final int FACT_COLUMN = 1;

	public static final String KEY_FAVORITE = "favorite";
	public static final int FAVORITE_COLUMN = 2;
	
	private static final String FAVS_TABLE_CREATE =
	"create table favsTable (_id integer primary key autoincrement, "
	+ "factindex integer DEFAULT 0);";

	private static final String MAIN_TABLE_CREATE =
			"create table mainTable (_id integer primary key autoincrement, "
			+ "fact integer not null , favorite integer DEFAULT 0);";
	
	

	//The index of the id column in your database.
	public static final int ID_COLUMN = 0;

	private static final String DATABASE_NAME ="myDatabase.db";
	private static final String DATABASE_TABLE ="mainTable";
	private static final String DATABASE_FAVS_TABLE ="favsTable";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases.
	 */
	private static final int DATABASE_VERSION = 2;

	//A reference to the context in which to create the database.
	private final Context context; 
	private SQLiteDatabase db;
	private MyDBAdapter.myDbHelper dbHelper;
	private boolean dbOpen;
	
	//The constructor.
	public MyDBAdapter(Context _context)
	{
		context = _context;
		dbHelper = new myDbHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
		dbOpen = false;
		
	}
	
	//Open the database connection.
	public MyDBAdapter open() throws SQLException
	{
		// On the first call the helper creates the database or runs onUpgrade as needed.
		db = dbHelper.getWritableDatabase();
		dbOpen = true;
		return this;
	}
	
	//Close the database connection.
	public void close() 
    {
            db.close();
    }

	/**
	 * No uniqueness check, so repeated calls add duplicate rows for one index. Main calls this
	 * only after isFavorite() returns false. Returns the new row id cast to int, or -1 if the
	 * insert fails.
	 */
	public int setNewFavorite(int _factIndex)
	{
	         long _rowIndex;

	         if (dbOpen == false)
	         open();
	        
	         //Create a new row of values to insert.
	         ContentValues newValues = new ContentValues();
	         //Assign values for each row.
	         newValues.put(KEY_FACT_INDEX, _factIndex);
	        
	            _rowIndex = db.insert(DATABASE_FAVS_TABLE, null, newValues);

	            return (int) _rowIndex;
	}
	
	

	//Remove a favorite based on its index.
    public boolean removeFavorite(int _factIndex)
    {
    	if (dbOpen == false)
            open();
         long _rowIndex = getRowIndexFromFavsTable(_factIndex);
         return db.delete(DATABASE_FAVS_TABLE, KEY_ID + "=" + _rowIndex, null) > 0;
    }
    
    public boolean isFavorite(int _factIndex)
    {
    	if (dbOpen == false)
            open();

    	// factindex has integer affinity, so SQLite converts the quoted number to an integer
    	// before comparing.
    	String where = KEY_FACT_INDEX + "='" + _factIndex + "'";
        


        //Query the database and retrieve the cursor. 
         Cursor myResult = db.query(DATABASE_FAVS_TABLE, null,
                 where, null, null, null, null);
 

    	// Any matching row counts, including duplicates.
    	if (myResult.moveToFirst())
    	{
    		myResult.close();
    		return true;
    	}
         
    	myResult.close();
    	return false;
    }
    

    /**
     * Returns the _id of the first row with that fact index, or -1 when there is none.
     */
    public long getRowIndexFromFavsTable(int _factIndex)
    {
        if (dbOpen == false)
            open();

        String where = KEY_FACT_INDEX + "='" + _factIndex + "'";
         

         //Query the database and retrieve the cursor. 
         Cursor myResult = db.query(DATABASE_FAVS_TABLE, null,
                 where, null, null, null, null);

             //If the cursor has a valid entry then
             if (myResult.moveToFirst())
             {
                 //Return the first entry found.
                 long id = myResult.getLong(ID_COLUMN);
                 myResult.close();
                 return id;
             }
             else
             {
                 //If the cursor returned null.
                 myResult.close();
                 return -1;
             }
    }

    
/**
 * Column order (_id, factindex) is what Favorites relies on when reading index 1. The caller owns
 * the returned cursor.
 */
public Cursor getAllFavs()
{
    if (dbOpen == false)
        open();

    //Prepare a new cursor of all the rows and columns.
    String[] favsCursorColumns = new String[] 
    {  KEY_ID, KEY_FACT_INDEX };
    return db.query(DATABASE_FAVS_TABLE, favsCursorColumns, null,
            null, null, null, null);
    
}

public Cursor getAllOldFavs()
{
     if (dbOpen == false)
    	 open();

     //Prepare a new cursor of all the rows and columns.
     String[] favsCursorColumns = new String[] 
                                             { KEY_ID, KEY_FACT, KEY_FAVORITE };
    return db.query(DATABASE_TABLE, favsCursorColumns, null,
             null, null, null, null);
    
}    
	
	//Insert a new entry.
	public int insertEntry(Fact _fact)
    {
            long _rowIndex;
            //Create a new row of values to insert.
            ContentValues newValues = new ContentValues();
            //Assign values for each row.
            newValues.put(KEY_FACT, _fact.getFact());
            // A non-numeric value such as "n" is stored as text despite the integer declaration,
            // because integer affinity converts only numeric-looking strings.
            newValues.put(KEY_FAVORITE, _fact.getFavorite());

            _rowIndex = db.insert(DATABASE_TABLE, null, newValues);
            return (int) _rowIndex;
    }

	
	//Remove an entry using the key_id
    public boolean removeEntry(long _rowIndex)
    {
            // Requires an open database. The result is true only if a row with that _id existed.
            return db.delete(DATABASE_TABLE, KEY_ID + "=" + _rowIndex, null) > 0;
    }

    
    public Cursor getAllEntries()
    {
    	if (dbOpen == false)
    		open();

    	return db.query(DATABASE_TABLE, new String [] {
            	KEY_ID, KEY_FACT, KEY_FAVORITE}
            , null, null, null, null, null);

    }
    
    public Cursor getAllEntriesDecreasingDay()
    {
 
            return db.query(DATABASE_TABLE, new String [] {
                                    KEY_ID, KEY_FACT, KEY_FAVORITE}
                    , null, null, null, null, KEY_FACT + " desc");
    }

    //Return a particular entry
    public Fact getEntry(long _rowIndex)
    {
    	
    	// A missing row yields a Fact with single-space fields rather than null.
    	String where = KEY_ID + "=" + _rowIndex;

        //Query the database and retrieve the cursor. 
        Cursor myResult = db.query(DATABASE_TABLE, null,
                where, null, null, null, null);

    	Fact fact;
    	
    	//If the cursor has a valid entry then
    	if (myResult.moveToFirst())
    	{
    		String sfact = myResult.getString(FACT_COLUMN);
    		String sfavorite = myResult.getString(FAVORITE_COLUMN);
    		
    		fact = new Fact(sfact,sfavorite);
    		myResult.close();
    		return fact;
    	}
    	else
    	{
    		//If the cursor returned null.
    		myResult.close();
    		return new Fact();
    	}
    }
    

    //Return row Index given value on column 1
    public long getRowIndex(String _fact)
    {
    	// String.valueOf on a null String gives "null", so a null argument matches only a stored
    	// literal "null".
    	String where = KEY_FACT + "=?";

        //Query the database and retrieve the cursor.
        Cursor myResult = db.query(DATABASE_TABLE, null,
                where, new String[] { String.valueOf(_fact) }, null, null, null);
    	
    	//If the cursor has a valid entry then
    	if (myResult.moveToFirst())
    	{
    		//Return the first entry found.
    		long id = myResult.getLong(ID_COLUMN);
    		myResult.close();
    		return id;
    	}
    	else
    	{
    	    //If the cursor returned null.
    		myResult.close();
    		return -1;
    	}
    }

    
    /**
     * Returns true whatever update() reports, including when no row has that id.
     */
    public boolean updateEntry(long _rowIndex, Fact _fact)
    {
            String where = KEY_ID + "=" + _rowIndex;

            //Create a row of values to update.
            ContentValues updatedValues = new ContentValues();
            //Assign values for each row.
            updatedValues.put(KEY_FACT, _fact.getFact());
            updatedValues.put(KEY_FAVORITE,_fact.getFavorite());

            db.update(DATABASE_TABLE, updatedValues, where, null);

    	return true;
    }

    private static class myDbHelper extends SQLiteOpenHelper {
        public myDbHelper(Context context, String name,
                           SQLiteDatabase.CursorFactory factory, int version) {
      super(context, name, factory, version);
    }

// Called when no database exists in disk and the helper class needs
// to create a new one.
    @Override
    public void onCreate(SQLiteDatabase _db) {
    // A new database gets favsTable only. mainTable is handled only in onUpgrade.
    _db.execSQL(FAVS_TABLE_CREATE);
    
    }

// Called when there is a database version mismatch meaning that
// the version of the database on disk needs to be upgraded to 
// the current version.
    @Override
    public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {
    

    	Log.w("TaskDBAdapter", "Upgrading from version " +
    	_oldVersion + " to " +
    	_newVersion + ", which will destroy all old data");

        //Upgrade routine if upgrading from version 1 to version 2
    	if ((_oldVersion == 1) && (_newVersion == 2))
    	{
        	//Create new Favorites table in db
            _db.execSQL(FAVS_TABLE_CREATE);

            //Populate favsTable from the old mainTable
            try {
                Cursor oldFavsCursor = _db.query(DATABASE_TABLE, new String [] {
                        KEY_ID, KEY_FACT, KEY_FAVORITE}
                , null, null, null, null, null);

                //Read rows from mainTable in old db
                if (oldFavsCursor.moveToFirst()) {
                        do {
                                int rowId = oldFavsCursor.getInt(ID_COLUMN);

                                //Store data to favsTable in db
                    	    	ContentValues newValues;
                    	        //Assign values for each row.
                    	        newValues = new ContentValues();

                    	        // The _id of each flagged mainTable row becomes a factindex. "n"
                    	        // (Fact's default), 0 (the column default) and null are not flags.
                    	        newValues.put(KEY_FACT_INDEX, rowId);
                    	        String favorite = oldFavsCursor.getString(FAVORITE_COLUMN);

                    	        if (favorite != null && !favorite.equals("n") && !favorite.equals("0"))
                    	        	_db.insert(DATABASE_FAVS_TABLE, null, newValues);
                        } while (oldFavsCursor.moveToNext());
                }
                oldFavsCursor.close();
                // mainTable is dropped only after all rows are read. If the query fails, the
                // catch drops it when present and favsTable remains.
                _db.execSQL("DROP TABLE " + DATABASE_TABLE + ";");
            } catch (Exception ex) {
                    //No database table to copy over.
            		_db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
            }

    	}
    	
    }
    }
    
}
