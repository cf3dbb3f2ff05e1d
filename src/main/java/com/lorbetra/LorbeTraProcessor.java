package com.lorbetra;

import android.content.Context;
import android.os.Environment;

import com.lorbetra.helper.EncryptDecryptHelper;
import com.lorbetra.utils.ErrorReporter;
import com.lorbetra.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class LorbeTraProcessor{

	private Context context; 
    private static final String TAG = LorbeTraProcessor.class.getName();
    
    public LorbeTraProcessor(Context context)
    {
    	this.context = context;
    }
    /**
     * This method will read the secure code stored to a file in external or internal
     * memory and will return the secure code value after doing necessary decryption
     * operations like converting back to AES key and decrypting the cipher text.
     * @param fileName The payment account id itself will be the name of the file
     * @param encryptionKey The encryption key which is used to encrypt the secure code and store.
     */
    public String fetchSecureCode(String fileName, String encryptionKey) throws Exception
	
	{
		String secureCode = "";
		try 
		{
			Logger.verbose(TAG,"Reading from External Storage");
			FileInputStream finExternal = null;
		    File file = new File(Environment.getExternalStorageDirectory().getPath() + "/PayZippy", fileName);
			finExternal = new FileInputStream(file);
			byte[] fileContentsExternal = new byte[finExternal.available()]; // read file and store the results in a byte array

			finExternal.read(fileContentsExternal);
			finExternal.close();
			secureCode = EncryptDecryptHelper.decryptData(fileContentsExternal, encryptionKey);
	
			if (secureCode != "")
			{
				return secureCode;
			}
			return secureCode;
				
		} 
		catch (FileNotFoundException e)
		{
			ErrorReporter.logException(e);
			Logger.verbose(TAG,"Reading from Internal Storage");
	        try
	        {
			    FileInputStream new_fins = context.openFileInput(fileName);
			    byte[] fileContents_new = new byte[new_fins.available()];  //read file and store the results in a byte array
	            
				new_fins.read(fileContents_new);
				new_fins.close();
				secureCode = EncryptDecryptHelper.decryptData(fileContents_new, encryptionKey);
					
				if (secureCode != "")
				{
					return secureCode;
				}
	        }
            catch (FileNotFoundException ex)
            {
            	ErrorReporter.logException(ex);
            	Logger.verbose(TAG,"secure code doesn't exist for this card");	
            	return secureCode;
			}
	        return secureCode;
		} 
		
		finally
		{
			encryptionKey = null;
		}
	
	}
		
	
	/**
     * This method will write the secure code to a file in external memory, or to
     * internal memory if writing to external memory fails.
     * @param fileName The payment account id itself will be the name of the file
     * @param encryptionKey The encryption key which is used to encrypt the secure code and store.
     * @param secureCode The secure code generated to be stored in the file
     */
	@SuppressWarnings("resource")
	public void saveSecureCode(String fileName, String encryptionKey, String secureCode)throws Exception
	{
		byte[] ciphertext;
		
		ciphertext = EncryptDecryptHelper.encryptData(secureCode, encryptionKey);
		
		try
		{
			File exst = Environment.getExternalStorageDirectory();
			String exstPath = exst.getPath();
			File dir = new File(exstPath + "/PayZippy");
			
			if (!dir.isDirectory())
			{
				dir.mkdir();
			}			
			File file = new File(Environment.getExternalStorageDirectory().getPath() + "/PayZippy", fileName+"_temp");
			try (FileOutputStream fosExternal = new FileOutputStream(file))
			{
				fosExternal.write(ciphertext);
			}
			Logger.verbose(TAG,"Saving file in external storage!!!");
		}
		
		catch(Exception e)
		{
			ErrorReporter.logException(e);
			Logger.verbose(TAG,"Not able to save in External Storage, saving in internal storage");
			try (FileOutputStream fosInternal = context.openFileOutput(fileName+"_temp", Context.MODE_PRIVATE))
			{
				fosInternal.write(ciphertext);
			}
			catch (Exception ex)
			{
				ErrorReporter.logException(ex);
				Logger.verbose(TAG,"Not able to save in Internal Storage also");
				throw ex;
			}
			
		}
		finally
		{
			encryptionKey = null;
			secureCode = null;
		}
		
		Logger.verbose(TAG,"File Created... Secure Code Saved...");
	}
	
	/**
     * This method will delete the secure code file under external or internal storage
     * @param fileName The payment account id itself will be the name of the file
     */
	public void deleteSecureCode(String fileName)
	{
	 
		File file = new File(Environment.getExternalStorageDirectory().getPath() + "/PayZippy", fileName+"_temp");
		if(file.exists()) 
		{	 
			file.delete();
			Logger.verbose(TAG,"File in External storage deleted");
		}
		else
		{
			if(context.deleteFile(fileName+"_temp"))
			{
				Logger.verbose(TAG,"File in internal storage deleted");
			}
			else
			{
				Logger.verbose(TAG,"cannot find the file anywhere to delete it");
			}
		}
	 
	}
	
	/**
	 * This method will rename the secure code file from paymentAccountId_temp to paymentAccountId
	 * @param fileName paymentAccountId of the file_temp which needs to be converted to paymentAccountId
	 */
	public void renameSecureCodeFile(String fileName)
	{
		File oldIntFileName = null;
		File externalFile = new File(Environment.getExternalStorageDirectory().getPath() + "/PayZippy", fileName+"_temp");
		if(externalFile.exists()) 
		{	 
			File newFileName = new File(Environment.getExternalStorageDirectory().getPath() + "/PayZippy", fileName);
			Logger.verbose(TAG,"File in External storage renamed: " + externalFile.renameTo(newFileName));
		}
		else
		{
			oldIntFileName = context.getFileStreamPath(fileName+"_temp");  
			if (oldIntFileName.exists())
			{
				File newIntFileName = context.getFileStreamPath(fileName);
				Logger.verbose(TAG,"File in internal storage renamed: " + oldIntFileName.renameTo(newIntFileName));
			}
			else
			{
				Logger.verbose(TAG,"cannot find the file anywhere to rename it");
			}
		}
	}
	
}
