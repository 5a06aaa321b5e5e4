/*
 * Tests ExcelHandler against .xls workbooks built on the fly with JExcelApi. The three areas
 * covered are printing every sheet's header from main, reading all sheets into a map of rows keyed
 * by sheet name, and mapping header names to column indexes. Each file-based test builds its
 * workbook through write, calls ExcelHandler, then checks the output. Files go in a JUnit
 * temporary folder, except the one main reads from the working directory.
 */
package com.dortalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelHandlerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Sheet s takes its name from names[s] and its cells from sheets[s], so sheets needs at least
	 * names.length entries. An empty row array gives an empty sheet, and Label takes column before
	 * row.
	 */
	private static File write(File file, String[][][] sheets, String... names) throws Exception {
		WritableWorkbook book = Workbook.createWorkbook(file);
		for (int s = 0; s < names.length; s++) {
			WritableSheet sheet = book.createSheet(names[s], s);
			for (int r = 0; r < sheets[s].length; r++)
				for (int c = 0; c < sheets[s][r].length; c++)
					sheet.addCell(new Label(c, r, sheets[s][r][c]));
		}
		// The workbook must be written before it is closed, or its cells never reach the file.
		book.write();
		book.close();
		return file;
	}

	@Test
	public void mainPrintsEachSheet() throws Exception {
		// The test is skipped when x.xls already exists, so it never overwrites or deletes a file
		// it did not create.
		assumeFalse("x.xls of the user's own in the root", new File("x.xls").exists());
		File file = write(new File("x.xls"), new String[][][] {
				{ { "Id", "First Name" }, { "1", "Ann" } },
				{ { "No", "First Name" }, { "2", "Bob" } },
				{}, { { "Key", "Name" } } }, "People", "Staff", "Empty", "Other");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			// Auto-flush makes every println land in the buffer, and the finally block restores
			// stdout and removes the file even if main throws.
			System.setOut(new PrintStream(printed, true));
			ExcelHandler.main(new String[0]);
		} finally {
			System.setOut(out);
			file.delete();
		}
		String text = printed.toString();
		assertTrue(text, text.contains("Sheet Name : People---") && text.contains("\nId\nFirst Name"));
		assertTrue(text, text.contains("Sheet Name : Staff---") && text.contains("\nNo\nFirst Name"));
		assertTrue(text, text.contains("Sheet Name : Empty---") && text.contains("\nKey\n"));
	}

	@Test
	public void readExcelGivesEverySheetPaddedOrNull() throws Exception {
		File file = write(folder.newFile("b.xls"), new String[][][] {
				{ { "Id", "First Name" }, { "1" } },
				{ { "x" } } }, "A", "B");
		HashMap<String, ArrayList<ArrayList<String>>> map = ExcelHandler.readExcel(file.getPath());
		assertEquals(2, map.size());
		// The short row "1" comes back padded with "" to the header width of two.
		assertEquals(Arrays.asList(Arrays.asList("Id", "First Name"), Arrays.asList("1", "")), map.get("A"));
		assertEquals(Arrays.asList(Arrays.asList("x")), map.get("B"));
		assertNull(ExcelHandler.readExcel(new File(folder.getRoot(), "none.xls").getPath()));
	}

	@Test
	public void headerNamesMapToLastColumn() {
		ArrayList<ArrayList<String>> data = new ArrayList<ArrayList<String>>();
		data.add(new ArrayList<String>(Arrays.asList("Id", "First Name", "Id")));
		Map<String, Integer> expected = new HashMap<String, Integer>();
		expected.put("Id", 2);
		expected.put("First Name", 1);
		// The duplicate "Id" keeps the later index, 2, and empty data gives an empty map.
		assertEquals(expected, ExcelHandler.getDataPositionMapping(data));
		assertEquals(new HashMap<String, Integer>(),
				ExcelHandler.getDataPositionMapping(new ArrayList<ArrayList<String>>()));
	}
}
