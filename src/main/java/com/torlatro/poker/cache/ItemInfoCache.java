package com.torlatro.poker.cache;

import android.content.Context;

import com.torlatro.poker.model.TableSummary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The lobby's last table list, kept in a file of the app's cache folder. null clears it.
 */
public class ItemInfoCache {

	public static synchronized void saveTables(Context context, List<TableSummary> tables) {
		File file = new File(context.getCacheDir(), "table_list");
		if (tables == null) {
			file.delete();
			return;
		}
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			try {
				out.writeObject(new ArrayList<TableSummary>(tables));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
