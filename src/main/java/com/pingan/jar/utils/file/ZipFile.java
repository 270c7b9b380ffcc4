/*
 * Compresses and extracts archives on local files: gzip and ungzip stream one file to or from GZIP
 * format through 1024-byte buffers, zip walks a directory tree recursively into a ZIP archive, and
 * three extract methods read ZIP entries into a target folder. Every extract method passes each
 * entry's resolved File to checkInsideFolder before writing to it. An entry name that resolves
 * outside the target folder therefore stops extraction with an IOException. The methods share no
 * state, and each one opens and closes its own streams.
 */
package com.pingan.jar.utils.file;

import android.content.Context;

import com.pingan.common.core.log.ZNLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipFile {

    /**
     * Returns silently when the source file is missing, so no output file is created in that case.
     * Both streams are closed in the finally block, input first. Closing the GZIP stream writes
     * its trailer, so the output is incomplete until that close runs.
     */
    public static void gzip(String outPath,File sourceFile) throws Exception  
    {
        if (!sourceFile.exists())
        {
            return;
        }
        byte[] buffer = new byte[1024];  
        GZIPOutputStream zos = new GZIPOutputStream(new BufferedOutputStream(new FileOutputStream(outPath)));
        FileInputStream in = new FileInputStream(sourceFile);
        try
        {
            int len;
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                 zos.write(buffer, 0, len);
           }
        } 
        finally
        {
            in.close();
            zos.close();
        }

    }  
    
    /**
     * Compares canonical paths, which resolve ".." segments and symbolic links. The file is
     * accepted only if it equals the base folder or starts with the base path plus a separator.
     * The added separator keeps a sibling such as /data/out2 from passing a check against
     * /data/out.
     */
    private static void checkInsideFolder(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + file.getPath());
        }
    }

    /**
     * Recreates the archive's folder structure under new_folderpath and writes each entry as it is
     * read from the stream. Entries must be handled in stream order, because ZipInputStream only
     * exposes the data of the current entry.
     */
    public static void unZipFile(String zipPath,String new_folderpath) throws IOException{  
        /* 对压缩文件进行处理 */  
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath));  
        ZipEntry entry = null;  
        File baseDir = new File(new_folderpath + File.separator);
        /* 将ZipInputStream中的下一个ZipEntry给entry */  
        
        
        while((entry = zis.getNextEntry())!= null){  
            /* files记录文件名 */  
            String files = entry.getName();  
            /* 文件路径为"folderpath\entry" */  
            File file = null;  
            /*判断entry中记录的是否为一个目录名*/  
            if(entry.isDirectory()){
               // ZipEntry.isDirectory is true when the name ends with '/', so this strips that
               // slash: "img/" becomes "img".
               files = files.substring(0, files.length()-1);  
               file = new File(new_folderpath+File.separator+files);  
               checkInsideFolder(baseDir, file);
               file.mkdirs();  
            }else{  
                file = new File(new_folderpath + File.separator + files);  
                checkInsideFolder(baseDir, file);
                // Creates any missing parent folders, because a file entry may come before its
                // directory entry, or the archive may contain no directory entries at all.
                file.getParentFile().mkdirs();
                file.createNewFile();  
                FileOutputStream fos = new FileOutputStream(file);  
                int temp = 0;  
                byte[] content = new byte[1024];  
                // read returns -1 at the end of the current entry, not at the end of the archive,
                // so this loop copies exactly one entry.
                while((temp = zis.read(content))!= -1){  
                    fos.write(content,0,temp);  
                    fos.flush();  
                }  
                fos.close();  
            }  
        }  
        zis.close();  
    } 
    
    /**
     * Flattens the archive: directory entries are skipped and every file is written directly into
     * new_folderpath under the last part of its name. Two entries with the same file name in
     * different folders therefore overwrite each other, and the later one wins.
     */
    public static void unZipFile2(String zipPath,String new_folderpath) throws IOException{  
        /* 对压缩文件进行处理 */  
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath));  
        ZipEntry entry = null;  
        File baseDir = new File(new_folderpath + File.separator);
        /* 将ZipInputStream中的下一个ZipEntry给entry */  
        while((entry = zis.getNextEntry())!= null){
          String files = entry.getName();  
          /* 文件路径为"folderpath\entry" */  
          File file = null;  
         /*判断entry中记录的是否为一个目录名*/  
          if(entry.isDirectory()){
              continue;
          }else{  
        	  // For "a/b/c.png" the substring is "/c.png" and keeps its leading separator.
        	  // java.io.File collapses the doubled separator this produces in the path below.
        	  if(files.contains(File.separator)){
        		  files = files.substring(files.lastIndexOf(File.separator), files.length());
        	  }
        	  file = new File(new_folderpath + File.separator + files);
        	  checkInsideFolder(baseDir, file);
        	  // No folders are created before this call, so new_folderpath must already exist or
        	  // createNewFile throws.
        	  file.createNewFile();
              FileOutputStream fos = new FileOutputStream(file);  
              int temp = 0;  
              byte[] content = new byte[1024];  
              while((temp = zis.read(content))!= -1){  
                  fos.write(content,0,temp);  
                  fos.flush();  
              }  
              fos.close();  
          }  
      }  
      zis.close();  
   } 
    
    
    /**
     * Decompresses a single GZIP file to unzipPath and overwrites any existing file there. Closing
     * the buffered output flushes the last bytes to disk.
     */
    public static void ungzip(File gzipFile,String unzipPath) throws Exception  
    {
        GZIPInputStream gzi = new GZIPInputStream(new FileInputStream(gzipFile));
        BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(unzipPath));
        int count;  
        byte data[] = new byte[1024];  
        while ((count = gzi.read(data, 0, 1024)) != -1) {  
           fos.write(data, 0, count);  
        }  
        fos.close();  
        gzi.close(); 
    }
    /**
     * Extracts into dld/download/<discountID> beside the zip file and reports success as a boolean
     * instead of throwing. Any IOException, including a rejected entry path, is logged and returns
     * false, possibly after some entries were already written.
     */
    public static boolean unpackZip(File zipFile, Context context,String discountID) {
        FileInputStream is = null;
        ZipInputStream zis = null;
        try {
            is = new FileInputStream(zipFile);
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            int count;
            
            File packFile = zipFile.getParentFile();
            File destFile=new File(packFile+"/"+"dld"+"/"+"download"+"/"+discountID);
            // mkdir creates only the final level and its result is ignored. The mkdirs call before
            // each file write creates any levels that are still missing.
            destFile.mkdir();
            while ((ze = zis.getNextEntry()) != null) {
                String filename = ze.getName();
                System.out.println(filename);
                File fmd = new File(destFile, filename);
                // The check runs before the directory branch, so directory entries are validated
                // as well.
                checkInsideFolder(destFile, fmd);
                if (ze.isDirectory()) {
                    fmd.mkdirs();
                    continue;
                }

                fmd.getParentFile().mkdirs();
                FileOutputStream fout = new FileOutputStream(fmd);

                while ((count = zis.read(buffer)) != -1) {
                    fout.write(buffer, 0, count);
                }

                // closeEntry skips any unread data in the entry; here the copy loop has already
                // read it to the end.
                zis.closeEntry();
                fout.close();
            }
            return true;
        } catch (IOException e) {
            ZNLog.printStacktrace(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    ZNLog.printStacktrace(e);
                }
            }
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    ZNLog.printStacktrace(e);
                }
            }
        } 
        return false;
    }  
    /**
     * Returns without creating a file if dirObj is missing. Otherwise it recurses from an empty
     * base name, so a plain file passed as dirObj is stored under an empty entry name.
     */
    public static void zip(String zipName, File dirObj) throws Exception {  
        if (!dirObj.exists())
        {
            return;
        }
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(  
                zipName));  
        zip(out, dirObj, "");  
        System.out.println("zip done");  
        out.close();  
    }  
  
    /**
     * Writes a directory as an entry named base + "/" and then recurses with each child's name
     * appended. At the top level base is empty, so a root holding sub/x.txt yields the entries
     * "/", "sub/" and "sub/x.txt".
     */
    public static void zip(ZipOutputStream out, File f, String base)  
            throws Exception { // 方法重载  
        if (f.isDirectory()) {  
            // listFiles returns children in no guaranteed order, so the order of entries in the
            // archive can vary from run to run.
            File[] fl = f.listFiles();  
            out.putNextEntry(new ZipEntry(base + "/"));  
            base = base.length() == 0 ? "" : base + "/";  
            for (int i = 0; i < fl.length; i++) {  
                zip(out, fl[i], base + fl[i].getName()); // 递归遍历子文件夹  
            }  
        } else {  
            // putNextEntry closes the previous entry, so no closeEntry call is needed. out.close
            // in the caller finishes the last entry and writes the archive's directory.
            out.putNextEntry(new ZipEntry(base));  
            FileInputStream in = new FileInputStream(f);  
            System.out.println(base);  
            int b;  
            while ((b = in.read()) != -1) {  
                out.write(b);  
            }  
            in.close();  
        }  
    }  
}
