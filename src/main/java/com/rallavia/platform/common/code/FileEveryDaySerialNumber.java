/*
 * Builds a per-day number by reading the stored date and count, writing back the next count, then
 * formatting it; the count restarts at 1 when the stored date differs or the file holds fewer than
 * two lines.
 */
package com.rallavia.platform.common.code;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 每天从 1 重新计数的编号：当天日期（yyyyMMdd）加补零到 width 位的当天序号。
 * 日期和序号两行保存在目录 DIR 下的文件 fileName 中，重启后接着计数；本机各进程共用该目录，编号不重复。
 */
class FileEveryDaySerialNumber extends SerialNumber {

	/** 计数文件所在目录：系统属性 serial.dir，默认为临时目录下的 rallavia-serial */
	static final File DIR = new File(System.getProperty("serial.dir",
			new File(System.getProperty("java.io.tmpdir"), "rallavia-serial").getPath()));

	private final int width;

	private final File file;

	FileEveryDaySerialNumber(int width, String fileName) {
		this.width = width;
		DIR.mkdirs();
		this.file = new File(DIR, fileName);
	}

	@Override
	protected String process() {
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		long next = 1;
		List<String> lines = FileUtil.readList(file);
		if (lines.size() >= 2 && today.equals(lines.get(0))) {
			next = Long.parseLong(lines.get(1).trim()) + 1;
		}
		FileUtil.rewrite(file, today + "\n" + next + "\n");
		// With width 4, the seventh call of a day returns the day's eight digits followed by 0007.
		return today + String.format("%0" + width + "d", next);
	}
}
