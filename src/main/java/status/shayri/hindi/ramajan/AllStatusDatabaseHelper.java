/*
 * Installs a prebuilt SQLite database from the app's assets into the app's database directory and
 * opens it read-write. Callers run prepareDatabase first, which copies the asset only when no file
 * exists at that path, and then openDatabase, which keeps the handle in a static field shared by
 * every instance. close shuts that shared handle as well as the helper's own.
 */
package status.shayri.hindi.ramajan;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AllStatusDatabaseHelper extends SQLiteOpenHelper {
	public Context context;
	private static String databasePath;
	static SQLiteDatabase database;

	public AllStatusDatabaseHelper(Context context) {
		super(context, "allstatus.sqlite", null, 1);
		this.context = context;
		// Every constructor call overwrites this static path. It ends in a slash so a file name
		// can be appended directly.
		databasePath = context.getDatabasePath("allstatus.sqlite").getParent() + "/";
	}

	public void prepareDatabase() throws IOException {
		if (!checkDatabase()) {
			// Opening through the helper creates the database directory and an empty file, so the
			// FileOutputStream below has somewhere to write. The copy then replaces that file's
			// contents.
			this.getWritableDatabase();
			copyDatabase();
		}
	}

	public boolean checkDatabase() {
		File dbFile = new File(databasePath + "allstatus.sqlite");
		return dbFile.exists();
	}

	private void copyDatabase() throws IOException {
		InputStream myInput = context.getAssets().open("allstatus.sqlite");
		String outFileName = databasePath + "allstatus.sqlite";
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	/**
	 * The handle goes into a static field shared by all instances; each open closes and replaces
	 * the previous one.
	 */
	public void openDatabase() throws SQLException {
		String path = databasePath + "allstatus.sqlite";
		if (database != null)
			database.close();
		database = SQLiteDatabase.openDatabase(path, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		if (database != null)
			database.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
