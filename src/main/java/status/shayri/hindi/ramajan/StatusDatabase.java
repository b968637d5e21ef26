/*
 * Opens a prebuilt SQLite file shipped in the app's assets. The constructor records the databases
 * directory in a static path, and ensureDatabase copies the asset there when no file exists yet.
 * openDatabase opens the file read-write into a static handle shared by every instance, which
 * close releases. Callers construct, then ensureDatabase, then openDatabase.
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

public class StatusDatabase extends SQLiteOpenHelper {

	private static String databasePath;

	public StatusDatabase(Context context) {
		super(context, "ramjan.sqlite", null, 1);
		this.context = context;
		// This path is static, so each new instance rewrites it. getParent() drops the file name,
		// and the trailing slash lets later code append it again.
		StatusDatabase.databasePath = context.getDatabasePath("ramjan.sqlite").getParent() + "/";

	}

	public Context context;
	static SQLiteDatabase database;

	public void ensureDatabase() throws IOException {
		if (!databaseExists()) {
			// Opening through the helper first creates the databases directory and an empty file,
			// giving the FileOutputStream below a place to write. The asset copy then overwrites
			// that file.
			this.getWritableDatabase();
			copyDatabaseFromAssets();
		}
	}

	public boolean databaseExists() {
		File databaseFile = new File(StatusDatabase.databasePath
				+ "ramjan.sqlite");
		return databaseFile.exists();
	}

	private void copyDatabaseFromAssets() throws IOException {
		// Open local db as the input stream
		InputStream databaseInput = context.getAssets().open("ramjan.sqlite");

		// Open the empty db as the output stream

		String outputFilename = StatusDatabase.databasePath + "ramjan.sqlite";
		OutputStream databaseOutput = new FileOutputStream(outputFilename);

		// transfer bytes from the input file to the output file
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the stream, which ends the loop, and each pass writes only
		// the bytes just read.
		while ((length = databaseInput.read(buffer)) > 0) {
			databaseOutput.write(buffer, 0, length);
		}
		databaseOutput.flush();
		databaseOutput.close();
		databaseInput.close();
	}

	// Open the database, so we can query it
	public void openDatabase() throws SQLException {
		String dbPath = StatusDatabase.databasePath + "ramjan.sqlite";
		// Only one shared handle is kept, so any earlier one is closed before it is replaced.
		if (StatusDatabase.database != null)
			StatusDatabase.database.close();
		StatusDatabase.database = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		if (StatusDatabase.database != null)
			StatusDatabase.database.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
