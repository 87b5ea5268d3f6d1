/*
 * Static helpers for the local file system: counting lines, finding a file by name prefix and
 * suffix, creating directories and files, and reading and writing whole files. Most failures are
 * caught, printed, and turned into a false, null or 0 return instead of being thrown. The
 * writeFile overloads that take subPath, and writeFromInputStream, first make sure the directory
 * and file exist through createDir and createFile, then overwrite the file. The two synchronized
 * writeFile methods both lock FileUtils.class, so they never run at the same time.
 */
package com.melvivan.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.util.ArrayList;

public class FileUtils
{

	public static final String TAG = FileUtils.class.getSimpleName();

	/**
	 * Counts line terminators. Skipping the file's byte length in chars reads to the end, and
	 * getLineNumber then equals the number of terminators seen, so "a\nb\n" gives 2 but "a\nb"
	 * gives 1. Returns 0 on any error.
	 */
	public static int getFileTotalLines(String file)
	{
		int count = 0;
		FileReader fileReader = null;
		LineNumberReader lineReader = null;
		try
		{
			fileReader = new FileReader(file);
			lineReader = new LineNumberReader(fileReader);
			if (lineReader != null)
			{
				lineReader.skip(new File(file).length());
				count = lineReader.getLineNumber();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Logger.f(TAG, e.getMessage());
		}
		finally
		{
			try
			{
				if (fileReader != null)
				{
					fileReader.close();
				}
				if (lineReader != null)
				{
					lineReader.close();
				}
			}
			catch (Exception e2)
			{
				e2.printStackTrace();
			}
		}
		return count;
	}

	public static String getDeviceLocalBinfileName(final String type)
	{
		// Searches the downloads directory first and falls back to the extra SD card path only
		// when nothing there matches; returns null if neither has a matching file.
		String srcPath = listFile(Constants.C_DIR_DOWNLOAD, type, "bin");
		if (srcPath == null)
		{
			srcPath = listFile(SDCardUtils.getExtraSDCardPath(), type, "bin");
		}
		return srcPath;
	}

	/**
	 * Returns the path of the first entry whose name starts with prefix and ends with suffix, or
	 * null if the directory is missing or nothing matches. The suffix is compared without a dot,
	 * so "bin" matches both "a.bin" and "abin".
	 */
	public static String listFile(String dir,final String prefix, final String suffix)
	{
		String filename=null;
		File path = new File(dir);
		if (path.exists())
		{
			File[] files = path.listFiles(new FilenameFilter()
				{
					public boolean accept(File dir, String name)
					{
						return name.startsWith(prefix) && name.endsWith(suffix);
					}
				});
			// listFiles returns entries in no fixed order, so with several matches, which path is
			// returned is not defined.
			if (files.length > 0)
			{
				filename = files[0].getPath();
			}
		}
		return filename;
	}

	/**
	 * Returns true if the file already exists or was just created, and false if creation failed or
	 * threw.
	 */
	public static boolean createFile(String fileName)
	{
		boolean result = false;
		File file = new File(fileName);
		try
		{
			if (!file.exists())
			{
				result = file.createNewFile();
			}
			else
			{
				result = true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * mkdirs also creates missing parent directories; a path that already exists counts as
	 * success.
	 */
	public static boolean createDir(String dirPath)
	{
		File file = new File(dirPath);
		boolean result;
		if (!file.exists())
		{
			result = file.mkdirs();
		}
		else
		{
			result = true;
		}
		return result;
	}

	public static Boolean isFileExist(String filePath)
	{
		File file = new File(filePath);
		return file.exists();
	}
	
	/**
	 * A missing file counts as deleted, so true means the file is now absent.
	 */
	public static Boolean deleteFile(String filePath)
	{
		File file = new File(filePath);
		if (file.exists())
		{
			return file.delete();
		}
		else
		{
			return true;
		}
	}

	/**
	 * A missing file returns 0, the same as an empty file.
	 */
	public static long getFileLength(String filePath)
	{
		File file = new File(filePath);
		if (file.exists())
		{
			return file.length();
		}
		else
		{
			return 0L;
		}
	}

	/**
	 * subPath is joined to filename with no separator, so it must end in '/', e.g.
	 * "/sdcard/melvivan/etc/" + "touch.props". An existing file is overwritten. The caller keeps
	 * ownership of input and must close it.
	 */
	public static boolean writeFromInputStream(final String subPath,final String filename,final InputStream input)
	{
		boolean result = false;
		// Both the directory and the file must be created first; if either step fails, nothing is
		// copied and false is returned.
		if (FileUtils.createDir(subPath))
			if (FileUtils.createFile(subPath + filename))
		{
			File file = new File(subPath + filename);
			OutputStream output = null;
			try
			{
				output = new FileOutputStream(file);
				byte[] buffer = new byte[4 * 1024];
				int count = 0;
				// Copies 4 KB at a time until read returns -1; result becomes true only after the
				// whole stream is copied.
				while ((count = input.read(buffer)) != -1)
				{
					output.write(buffer, 0, count);
				}
				result = true;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Logger.e(TAG, e.toString());
			}
			finally
			{
				try
				{
					if (output != null)
					{
						output.close();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Returns null if the directory or file could not be created or copying failed partway.
	 */
	public static File writeFile(final String subPath,final String filename,final InputStream input)
	{
		File file=null;
		if (FileUtils.createDir(subPath))
			if(FileUtils.createFile(subPath+filename))
		{
			// file is set before copying. On an exception it is reset to null, but the partly
			// written file stays on disk.
			file= new File(subPath + filename);
			OutputStream output = null;
			try
			{
				output = new FileOutputStream(file);
				byte[] buffer = new byte[4 * 1024];
				int count = 0;
				while ((count = input.read(buffer)) != -1)
				{
					output.write(buffer, 0, count);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				file = null;
			}
			finally
			{
				try
				{
					if (output != null)
					{
						output.close();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		return file;
	}

	/**
	 * static synchronized, so it locks FileUtils.class, which it shares with the append overload;
	 * it writes data in one call and replaces any earlier content.
	 */
	public static synchronized boolean writeFile(final String subPath,final String filename, byte[] data)
	{
		boolean result = false;
		FileOutputStream out = null;
		if (FileUtils.createDir(subPath))
			if(FileUtils.createFile(subPath+filename))
		{
			try
			{
				File file= new File(subPath + filename);	
				out = new FileOutputStream(file);
				out.write(data);
				result = true;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				try
				{
					if (out != null)
					{
						out.close();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Unlike the other writers, this creates no directory, so the parent of path must already
	 * exist. append=true adds msg at the end and false replaces the content; FileWriter encodes
	 * with the platform default charset.
	 */
	public static synchronized boolean writeFile(final String path,final String msg, boolean append)
	{
		boolean result = false;
		FileWriter fw = null;
		try
		{
			fw = new FileWriter(path, append);
			fw.write(msg);
			result = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (fw != null)
				{
					fw.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Returns the lines without terminators, or null when the file is missing or empty, because
	 * the list is only created on the first line read. If reading fails partway, the lines read so
	 * far are returned.
	 */
	public static ArrayList<String> readFile(String filePath)
	{
		ArrayList<String> result = null;
		BufferedReader reader = null;
		FileReader freader = null;
		try
		{
			File file = new File(filePath);
			if (file.exists())
			{
				freader = new FileReader(filePath);
				reader = new BufferedReader(freader);
				String str = null;
				while ((str = reader.readLine()) != null)
				{
					if (result == null)
					{
						result = new ArrayList<String>();
					}
					Logger.e(TAG, "readFile: " + str);
					result.add(str);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Logger.e(TAG, e.toString());
		}
		finally
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			if (freader != null)
			{
				try
				{
					freader.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	
}
