/*
 * Reads a text file into a list of lines and overwrites a file with a string, both in the platform
 * default charset. Neither method throws: I/O errors are printed, and the stream is closed in
 * finally.
 */
package com.rallavia.platform.common.code;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class FileUtil {
	public static void rewrite(File file, String data) {
		BufferedWriter bw = null;
		try {
			bw = new BufferedWriter(new FileWriter(file));
			bw.write(data);
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			try {
				if (bw != null) {
					bw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	public static List<String> readList(File file) {
		List<String> data = new ArrayList<String>();
		BufferedReader br = null;
		String line;
		try {
			br = new BufferedReader(new FileReader(file));
			while ((line = br.readLine()) != null) {
				data.add(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// On a read error the lines read so far are returned, and a file that cannot be opened
		// gives an empty list.
		return data;
	}
}
