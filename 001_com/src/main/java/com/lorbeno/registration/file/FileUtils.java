package com.lorbeno.registration.file;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	/**
	 * @param fileName absolute path of the file
	 * @return the whole file as text
	 */
	public static String getFileContents(String fileName) throws FileNotFoundException, IOException {
		InputStream in = new FileInputStream(fileName);
		try {
			return new String(in.readAllBytes(), "UTF-8");
		} finally {
			in.close();
		}
	}
}
