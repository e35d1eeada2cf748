/*
 * Manages one SQLite database file that ships as an app asset. It copies that file into the app's
 * database directory on first run, then opens it read-write and serves fixed queries over tables
 * for search history, bookmarks, cached near-by and service-category text, products and
 * favourites. Callers get the single instance from getDBAdapterInstance, call createDataBase, then
 * openDataBase. Only after that may they use any query method, since all of them go through
 * myDataBase. The static DB_PATH is set by the constructor, and every path-building method depends
 * on it.
 */
package com.daldetec.util;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.daldetec.models.ListItemModel;
import com.daldetec.models.SearchModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

@SuppressLint("SdCardPath")
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Static but filled in by the constructor from the database path's parent directory plus a
	 * trailing slash; stays empty until an instance has been built.
	 */
	private static String DB_PATH = "";

	/**
	 * Separate handle from the one SQLiteOpenHelper manages internally; null until openDataBase
	 * runs.
	 */
	private SQLiteDatabase myDataBase;
	private static final String DB_NAME = "Database.sqlite";
	private final Context myContext;
	private static DatabaseHelper mDBConnection;
	static int version_val = 1;

	public DatabaseHelper(Context context, String DB_NAME, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, DB_NAME, factory, version);

		myContext = context;
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Lazily builds one shared instance; later calls ignore their context and return the instance
	 * tied to the first one.
	 */
	public static synchronized DatabaseHelper getDBAdapterInstance(Context context) {
		if (mDBConnection == null) {
			mDBConnection = new DatabaseHelper(context, DB_NAME, null, version_val);
		}
		return mDBConnection;
	}

	/**
	 * Left empty because the schema comes from the asset file copied by createDataBase, not from
	 * statements run here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Copies the bundled database only when no file is found, so an existing copy with user data
	 * is kept.
	 */
	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();

		if (!dbExist) {

			// Opening and closing through the helper creates the database directory and an empty
			// file, so the copy below has a folder to write into; the copy then overwrites that
			// file.
			this.getReadableDatabase();
			this.close();

			try {

				copyDataBase();

			} catch (IOException e) {
				// Wraps the IOException in an Error, so callers catching IOException will not see
				// copy failures.
				throw new Error("Error copying database:" + e.toString());
			}
		}
	}

	public boolean databaseExist() {

		File UserDB;

		UserDB = new File(DB_PATH + DB_NAME);

		if (UserDB.exists()) {
			return true;
		} else {
			return false;
		}
	}

	private boolean checkDataBase() {

		File dbFile;

		dbFile = myContext.getDatabasePath(DB_PATH + DB_NAME);

		return dbFile.exists();

	}

	/**
	 * Streams the asset into DB_PATH + DB_NAME in 1024-byte chunks until read returns -1; the
	 * nested finally blocks close the output before the input, even when a write throws.
	 */
	private void copyDataBase() throws IOException {

		InputStream myInput = myContext.getAssets().open(DB_NAME);
		try {

		String outFileName = DB_PATH + DB_NAME;

		OutputStream myOutput = new FileOutputStream(outFileName);
		try {

		byte[] buffer = new byte[1024];
		int length;

		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		myOutput.flush();
		} finally {
		myOutput.close();
		}
		} finally {
		myInput.close();
		}

	}

	public void openDataBase() throws SQLException {

		String myPath = DB_PATH + DB_NAME;

		// Stores the read-write handle that every query method below uses; DB_PATH must already be
		// set by the constructor.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);

	}

	/**
	 * Closes this class's own handle first, then lets the base class close the handle it manages.
	 */
	@Override
	public synchronized void close() {
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	/**
	 * Returns the new row id, or -1 if the insert fails; if an exception is thrown first, it is
	 * swallowed and the initial 1 is returned.
	 */
	public long Insert_Search(SearchModel order) {
		long row = 1;

		try {

			ContentValues CV = new ContentValues();

			CV.put("search_term", order.getSearch_term());
			// Parses the count as an integer, so a value such as "abc" throws
			// NumberFormatException and nothing is inserted.
			CV.put("search_count", Integer.parseInt(order.getSearch_count()));

			row = myDataBase.insert("SearchKeys", null, CV);

		} catch (Exception e) {
		}

		return row;
	}

	/**
	 * Keeps at most one cached value: it deletes every row, then inserts the new one. The two
	 * steps are not in a transaction, so a failed insert leaves the table empty.
	 */
	public long Insert_MASTER_NEAR_BY(String masterNearBy) {
		long row = 1;
		

		try {
			myDataBase.execSQL("DELETE FROM MASTER_NEAR_BY");
			ContentValues CV = new ContentValues();

			CV.put("master_near_by", masterNearBy);

			row = myDataBase.insert("MASTER_NEAR_BY", null, CV);

		} catch (Exception e) {
		}

		return row;
	}

	/**
	 * Same delete-then-insert pattern as Insert_MASTER_NEAR_BY, applied to the service-category
	 * table.
	 */
	public long Insert_MASTER_SERVICE_CATEGORY(String masterNearBy) {
		long row = 1;
		

		try {
			myDataBase.execSQL("DELETE FROM MASTER_SERVICE_CATEGORY");
			ContentValues CV = new ContentValues();

			CV.put("master_service_category", masterNearBy);

			row = myDataBase.insert("MASTER_SERVICE_CATEGORY", null, CV);

		} catch (Exception e) {
		}

		return row;
	}

	public long Insert_LIST_NEAR_BY(String masterNearBy) {
		long row = 1;
		

		try {
			myDataBase.execSQL("DELETE FROM LIST_NEAR_BY");
			ContentValues CV = new ContentValues();

			CV.put("list_near_by", masterNearBy);

			row = myDataBase.insert("LIST_NEAR_BY", null, CV);

		} catch (Exception e) {
		}

		return row;
	}

	public long Insert_LIST_SERVICE_CATEGORY(String masterNearBy) {
		long row = 1;
		

		try {
			myDataBase.execSQL("DELETE FROM LIST_SERVICE_CATEGORY");
			ContentValues CV = new ContentValues();

			CV.put("list_service_category", masterNearBy);

			row = myDataBase.insert("LIST_SERVICE_CATEGORY", null, CV);

		} catch (Exception e) {
		}

		return row;
	}

	/**
	 * Walks every row and keeps the first column of the last one. For rows "a" then "b" it returns
	 * "b", and for an empty table it returns null.
	 */
	public String Select_MASTER_NEAR_BY() {

		String masterNearBy = null;

		Cursor cursor = myDataBase.rawQuery("SELECT * FROM MASTER_NEAR_BY", null);

		if (cursor.moveToFirst()) {
			do {
				masterNearBy = cursor.getString(0);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return masterNearBy;
	}
	
	/**
	 * Same last-row rule as Select_MASTER_NEAR_BY, for LIST_NEAR_BY.
	 */
	public String Select_LIST_NEAR_BY() {

		String listNearBy = null;

		Cursor cursor = myDataBase.rawQuery("SELECT * FROM LIST_NEAR_BY", null);

		if (cursor.moveToFirst()) {
			do {
				listNearBy = cursor.getString(0);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return listNearBy;
	}

	
	/**
	 * Same last-row rule, for MASTER_SERVICE_CATEGORY; returns null when the table is empty.
	 */
	public String Select_MASTER_SERVICE_CATEGORY() {

		String masterServiceCategory = null;

		Cursor cursor = myDataBase.rawQuery("SELECT * FROM MASTER_SERVICE_CATEGORY", null);

		if (cursor.moveToFirst()) {
			do {
				masterServiceCategory = cursor.getString(0);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return masterServiceCategory;
	}

	public String Select_LIST_SERVICE_CATEGORY() {

		String listServiceCategory = null;

		Cursor cursor = myDataBase.rawQuery("SELECT * FROM LIST_SERVICE_CATEGORY", null);

		if (cursor.moveToFirst()) {
			do {
				listServiceCategory = cursor.getString(0);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return listServiceCategory;
	}
	
	
	/**
	 * Deletes all rows from MASTER_NEAR_BY.
	 */
	public void clearMASTER_NEAR_BY() {
		
		myDataBase.execSQL("DELETE FROM MASTER_NEAR_BY");
	}
	
	
	/**
	 * Deletes all rows from LIST_NEAR_BY.
	 */
	public void clearLIST_NEAR_BY() {
		
		myDataBase.execSQL("DELETE FROM LIST_NEAR_BY");
	}

	
	
	/**
	 * Deletes all rows from MASTER_SERVICE_CATEGORY.
	 */
	public void clearMASTER_SERVICE_CATEGORY() {
		
		myDataBase.execSQL("DELETE FROM MASTER_SERVICE_CATEGORY");
	}
	
	
	
	/**
	 * Deletes all rows from LIST_SERVICE_CATEGORY.
	 */
	public void clearLIST_SERVICE_CATEGORY() {
		
		myDataBase.execSQL("DELETE FROM LIST_SERVICE_CATEGORY");
	}
	
	
	
	/*
	 * INSERT_BOOKMARK
	 */
	public long Insert_Bookmark(ListItemModel data) {
		long row = 1;

		try {

			ContentValues CV = new ContentValues();
			
			// Flattens the phone lists into one comma-separated string. For example, ["123","456"]
			// is stored as "123,456".
			String landline_no = TextUtils.join(",",
					data.getVendor_land_line_no());
			String contact_no = TextUtils.join(",",
					data.getVendor_contact_no());

	          
			CV.put("vendor_image", data.getVendor_image());
			CV.put("display_address", data.getDisplay_address());
			CV.put("land_line_number", landline_no);
			CV.put("vendor_distance", data.getDistance_in_km());
			// The consumer id comes from the stored login details, not from the model, so
			// bookmarks are saved under the currently logged-in user.
			CV.put("consumer_id", UserPreferences.getStoredLoginDetails(
					myContext).getConsumer_id());
			CV.put("vendor_id", data.getVendor_id());
			CV.put("vendor_name", data.getVendor_agency_name());
			CV.put("vendor_contact_no", contact_no);
			CV.put("vendor_rating", data.getAvrage_ratings());
			CV.put("vendor_lat", data.getVendor_latitude());
			CV.put("vendor_lng", data.getVendor_longitude());
			
			// Exceptions, including any from the login lookup, are swallowed; the result is then
			// 1, while a failed insert itself gives -1.
			row = myDataBase.insert("Bookmark", null, CV);

		} catch (Exception e) {
		}

		return row;
	}

	
	/*
	 * INSERT_BOOKMARK
	 */
	public long Insert_Bookmark(String vendor_image, String closing_time,
			String opening_time, String always_open, String display_address,
			ArrayList<String> vendor_land_line_no,
			ArrayList<String> vendor_contact_no, String vendor_distance,
			String vendor_location, String vendor_id, String vendor_name,
			String vendor_address, String vendor_website, String vendor_rating,
			String vendor_lat, String vendor_lng) {
		long row = 1;

		try {

			ContentValues CV = new ContentValues();

			String landline_no = TextUtils.join(",",
					vendor_land_line_no);
			String contact_no = TextUtils.join(",",
					vendor_contact_no);

			CV.put("vendor_image", vendor_image);
			CV.put("closing_time", closing_time);
			CV.put("opening_time", opening_time);
			CV.put("always_open", always_open);
			CV.put("display_address", display_address);
			CV.put("land_line_number", landline_no);
			CV.put("vendor_distance", vendor_distance);

			CV.put("vendor_location", vendor_location);
			CV.put("consumer_id", UserPreferences.getStoredLoginDetails(
					myContext).getConsumer_id());
			CV.put("vendor_id", vendor_id);
			CV.put("vendor_name", vendor_name);
			CV.put("vendor_address", vendor_address);
			CV.put("vendor_contact_no", contact_no);
			CV.put("vendor_website", vendor_website);
			CV.put("vendor_rating", vendor_rating);
			CV.put("vendor_lat", vendor_lat);
			CV.put("vendor_lng", vendor_lng);

			row = myDataBase.insert("Bookmark", null, CV);

		} catch (Exception e) {
		}

		return row;
	}

	

	/*
	 * SelectBookmark
	 */
	public ArrayList<ListItemModel> Select_Bookmark() {
		ArrayList<ListItemModel> search = new ArrayList<ListItemModel>();

		Cursor cursor = myDataBase.rawQuery("SELECT * FROM Bookmark", null);

		if (cursor.moveToFirst()) {
			do {
				ListItemModel data = new ListItemModel();

				data.setVendor_image(cursor.getString(0));
				data.setDisplay_address(cursor.getString(4));
				// The landline value is passed back as the joined comma-separated string stored at
				// insert time.
				data.setLand_line_number(cursor.getString(5));
				data.setDistance_in_km(cursor.getString(6));
				data.setVendor_id(cursor.getString(9));
				data.setVendor_agency_name(cursor.getString(10));
				data.setVendor_contact_number(cursor.getString(12));
				data.setAvrage_ratings(cursor.getString(14));
				data.setVendor_latitude(cursor.getString(15));
				data.setVendor_longitude(cursor.getString(16));

				search.add(data);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return search;
	}

	/*
	 * SelectBookmarkByID
	 */
	public ArrayList<ListItemModel> Select_BookmarkByID(String vendor_id) {
		ArrayList<ListItemModel> search = new ArrayList<ListItemModel>();

		Cursor cursor = myDataBase.rawQuery(
				"SELECT * FROM Bookmark where vendor_id=?",
				new String[] { String.valueOf(vendor_id) });

		if (cursor.moveToFirst()) {
			do {
				ListItemModel data = new ListItemModel();

				data.setVendor_image(cursor.getString(0));
				data.setDisplay_address(cursor.getString(4));
				data.setLand_line_number(cursor.getString(5));
				data.setDistance_in_km(cursor.getString(6));
				data.setVendor_id(cursor.getString(9));
				data.setVendor_agency_name(cursor.getString(10));
				data.setVendor_contact_number(cursor.getString(12));
				data.setAvrage_ratings(cursor.getString(14));
				data.setVendor_latitude(cursor.getString(15));
				data.setVendor_longitude(cursor.getString(16));

				search.add(data);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return search;
	}

	public ArrayList<SearchModel> Select_Search() {
		ArrayList<SearchModel> search = new ArrayList<SearchModel>();

		Cursor cursor = myDataBase.rawQuery("SELECT * FROM SearchKeys", null);

		if (cursor.moveToFirst()) {
			do {
				SearchModel bean = new SearchModel();

				// Reads term from column 1 and count from column 2 by position.
				bean.setSearch_term(cursor.getString(1));
				bean.setSearch_count(cursor.getString(2));

				search.add(bean);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return search;
	}

	/**
	 * Returns the search_count of the last row whose term matches, or 0 when the term has never
	 * been stored.
	 */
	public int allReadyExist(String text) {
		int Count = 0;

		Cursor c = myDataBase.rawQuery(
				"SELECT search_count FROM SearchKeys where search_term=?",
				new String[] { String.valueOf(text) });

		if (c.moveToFirst()) {
			do {
				Count = c.getInt(c.getColumnIndex("search_count"));
			} while (c.moveToNext());
		}
		c.close();
		return Count;
	}

	public void deleteRowBookmark(String vendor_id) {
		

		myDataBase.delete("Bookmark", "vendor_id=?",
				new String[] { String.valueOf(vendor_id) });

	}

	/**
	 * Returns the vendor name of the last matching bookmark, or the marker "temp" when none
	 * exists.
	 */
	public String allReadyExistBookmark(String text) {
		String temp = "temp";

		Cursor c = myDataBase.rawQuery(
				"SELECT vendor_name FROM Bookmark where vendor_id=?",
				new String[] { String.valueOf(text) });

		if (c.moveToFirst()) {
			do {
				temp = c.getString(c.getColumnIndex("vendor_name"));
			} while (c.moveToNext());
		}
		c.close();
		return temp;
	}

	/**
	 * Sets search_count to the given value for every row with this term; rows with other terms are
	 * untouched.
	 */
	public void Update_Search(int pid, String text) {

		try {

			ContentValues CV = new ContentValues();

			CV.put("search_count", pid);

			String wheres = "search_term=?";

			// A null text throws here, and the catch only prints the stack trace.
			String[] whereArgs = { text.toString() };

			myDataBase.update("SearchKeys", CV, wheres, whereArgs);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Validate Order
	public String ValidateOrder(String pid) {

		Cursor cursor = myDataBase.rawQuery(
				"SELECT search_id FROM SearchKeys where meal_id =?",
				new String[] { String.valueOf(pid) });
		// Stays "-1" when no row matches.
		String result = "-1";

		if (cursor != null) {

			if (cursor.moveToFirst()) {
				do {

					result = cursor.getString(0);

				} while (cursor.moveToNext());
			}

		} else {
			result = "-1";
		}

		cursor.close();

		return result;
	}

	/**
	 * Returns total_quantity of the last matching product row, or "0" when the meal id has no row.
	 */
	public String getQtyCount(String iDishId) {

		String qty = "0";

		Cursor c = myDataBase
				.rawQuery(
						"SELECT * FROM tbl_product where meal_id=?",
						new String[] { String.valueOf(iDishId) });

		if (c.moveToFirst()) {
			do {
				qty = c.getString(c.getColumnIndex("total_quantity"));
			} while (c.moveToNext());
		}
		c.close();
		return qty;
	}

	/**
	 * Same lookup as getQtyCount, reading left_quantity instead.
	 */
	public String getLeftQty(String iDishId) {

		String qty = "0";

		Cursor c = myDataBase
				.rawQuery(
						"SELECT * FROM tbl_product where meal_id=?",
						new String[] { String.valueOf(iDishId) });

		if (c.moveToFirst()) {
			do {
				qty = c.getString(c.getColumnIndex("left_quantity"));
			} while (c.moveToNext());
		}
		c.close();
		return qty;
	}

	public String getTotal() {

		Cursor cursor = myDataBase.rawQuery(
				"select sum(total_quantity) from tbl_product", null);
		String result = "0";

		if (cursor != null) {

			if (cursor.moveToFirst()) {
				do {

					result = cursor.getString(0);

				} while (cursor.moveToNext());
			}

		}

		cursor.close();

		return result;
	}

	// Delete Order Product
	public void deleteRow(String meal_id) {

		myDataBase.delete("tbl_product", "meal_id=?",
				new String[] { String.valueOf(meal_id) });

	}

	/**
	 * Always stores flag '1'; repeating the call can add duplicate rows unless the table has a
	 * constraint.
	 */
	public void AddToFavourite(String user_id, String meal_id) {

		myDataBase
				.execSQL("INSERT INTO tbl_favourite(user_id, meal_id, flag)"
						+ "VALUES(?,?,'1')", new Object[] {
						String.valueOf(user_id), String.valueOf(meal_id) });

	}

	// Delete Favourites Product
	public void RemoveFavourite(String meal_id) {

		// Removes the meal's favourite rows for every user, not only one user.
		myDataBase.execSQL("DELETE from tbl_favourite WHERE meal_id = ?",
				new Object[] { String.valueOf(meal_id) });

	}

	/**
	 * Lists the meal ids this user has saved as favourites, one entry per row, keeping duplicates.
	 */
	public ArrayList<String> getFavourite(String user_id) {

		ArrayList<String> temp = new ArrayList<String>();

		Cursor cursor = myDataBase
				.rawQuery(
						"SELECT * FROM tbl_favourite where user_id = ?",
						new String[] { String.valueOf(user_id) });

		if (cursor.moveToFirst()) {
			do {

				temp.add(cursor.getString(cursor.getColumnIndex("meal_id")));

			} while (cursor.moveToNext());
		}

		cursor.close();

		return temp;
	}

	/**
	 * Deletes every row of the named table without any check on the name.
	 */
	public void delete_all(String tablename) {

		long deleted = myDataBase.delete(tablename, null, null);
	}
}
