/*
 * Checks the numbers OrderCodeUtil builds. An order number is prefix, yyyyMMdd date and a 10-digit
 * zero-padded counter. A trade number puts the type letter after the prefix and uses a 6-digit
 * counter. Each counter is kept in a file under FileEveryDaySerialNumber.DIR. The exchange code is
 * MMyy followed by the ten digits.
 */
package com.rallavia.platform.common.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.After;
import org.junit.Test;

public class OrderCodeUtilTest {

	/**
	 * A fresh prefix per test means fresh counter files, so numbering starts at 1.
	 */
	private final String prefix = "T" + System.nanoTime();
	private final String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
	private final File orderFile = new File(FileEveryDaySerialNumber.DIR, OrderCodeUtil.ORDER + prefix + "SerialNumber.dat");
	private final File tradeFile = new File(FileEveryDaySerialNumber.DIR, OrderCodeUtil.TRADE + prefix + "XSerialNumber.dat");

	/**
	 * Deletes the counter files after each test, so they do not pile up under the shared
	 * directory.
	 */
	@After
	public void deleteCounterFiles() {
		orderFile.delete();
		tradeFile.delete();
	}

	@Test
	public void orderNumbersAreDatedZeroPaddedAndIncrement() {
		assertEquals(prefix + today + "0000000001", OrderCodeUtil.order(prefix));
		assertEquals(prefix + today + "0000000002", OrderCodeUtil.order(prefix));
		assertEquals(prefix + "X" + today + "000001", OrderCodeUtil.trade(prefix, "X"));
	}

	@Test
	public void counterContinuesFromFileAndRestartsOnANewDay() {
		// The file holds the date line, then the last number used: today with 41 gives 42 next.
		FileUtil.rewrite(orderFile, today + "\n41\n");
		assertEquals(prefix + today + "0000000042", OrderCodeUtil.order(prefix));
		// A stored date other than today restarts the counter at 1.
		FileUtil.rewrite(orderFile, "20000101\n41\n");
		assertEquals(prefix + today + "0000000001", OrderCodeUtil.order(prefix));
	}

	@Test
	public void exchangeCodeIsMonthYearAndTenDistinctDigits() {
		String code = GenerateExchangeCode.getExchangeCodeWithDate();
		// 4 date characters plus 10 digits make 14.
		assertEquals(14, code.length());
		assertEquals(new SimpleDateFormat("MMyy").format(new Date()), code.substring(0, 4));
		char[] digits = code.substring(4).toCharArray();
		// Sorted, the digits must equal 0123456789, so each digit appears exactly once.
		Arrays.sort(digits);
		assertTrue(new String(digits), Arrays.equals("0123456789".toCharArray(), digits));
	}
}
