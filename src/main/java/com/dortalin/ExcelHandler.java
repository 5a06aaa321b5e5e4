package com.dortalin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

@SuppressWarnings("deprecation")
public class ExcelHandler {

	public static void main(String[] args) {
		String EXCEL_FILE_LOCATION = "x.xls";
		HashMap<String, ArrayList<ArrayList<String>>> map = readExcel(
				EXCEL_FILE_LOCATION);
		if (map == null)
			return;
		
		for (Map.Entry<String, ArrayList<ArrayList<String>>> entry : map.entrySet()){
			System.out.println("------------------------------------------Sheet Name : " + entry.getKey() + "------------------------------------------");
			ArrayList<ArrayList<String>> data = entry.getValue();
			if (data.isEmpty())
				continue;
			System.out.println(data.get(0).get(0));
			Map<String,Integer> dataPosMap = getDataPositionMapping(data);
			for (Map.Entry mp : dataPosMap.entrySet()){
			}
			// If no header reads exactly "First Name", the lookup returns null and unboxing
			// would throw, so such a sheet prints no name.
			if (dataPosMap.containsKey("First Name"))
				System.out.print(data.get(0).get(dataPosMap.get("First Name")));
			
		}
	}

	//Fetching data position 
	public static Map<String, Integer> getDataPositionMapping(
			ArrayList<ArrayList<String>> data) {
		
		// Row 0 is treated as the header; a sheet with no rows has no header names.
		if (data.isEmpty())
			return new HashMap<String,Integer>();
		ArrayList<String> header = data.get(0);
		Map<String,Integer> output = new HashMap<String,Integer>();
		for (int i = 0; i < header.size(); i++) {
			// With a repeated header name, the later column's index replaces the earlier one.
			output.put(header.get(i), i);
		}
		
		return output;
	}

	public static HashMap<String, ArrayList<ArrayList<String>>> readExcel(
			String fileName) {
		/** Reading Excel File **/
		Workbook workBook = null;
		try {
			workBook = Workbook.getWorkbook(new File(fileName));
			/** If Excel Sheet Contains multiple data sheet. **/
			HashMap<String, ArrayList<ArrayList<String>>> map = new HashMap<String, ArrayList<ArrayList<String>>>();
			String sheets[] = workBook.getSheetNames();
			Sheet sheet = null;
			for (int t = 0; t < sheets.length; t++) {
				ArrayList<ArrayList<String>> data = new ArrayList<ArrayList<String>>();
				sheet = workBook.getSheet(sheets[t]);
				for (int i = 0; i < sheet.getRows(); i++) {
					ArrayList<String> fields = new ArrayList<String>();
					for (int j = 0; j < sheet.getColumns(); j++) {
						// jxl takes the column before the row here, and every row is padded to the
						// sheet's full column count.
						fields.add(sheet.getCell(j, i).getContents());
					}
					data.add(fields);
				}
				map.put(sheets[t], data);
			}
			return map;
		} catch (BiffException | IOException e) {
			e.printStackTrace();
		} finally {
			if (workBook != null)
				workBook.close();
		}
		// A read failure yields null.
		return null;
	}

}
