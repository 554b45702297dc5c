/*
 * Backs up and restores the app's cola.db database by copying it to or from a colasBackup folder
 * under external storage. dbFileOperation reads a two-string command, resolves both paths, creates
 * the folder when it is absent, and hands the byte copy to fileCopy, which rethrows any I/O error.
 * It returns 0 for a backup and 1 for a restore. It returns -1 when the second string is not
 * "cola", when the first names neither command, or when the copy throws.
 */
package com.example.backupdemo;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * 文件操作类
 * 只做对本地数据库cola.db文件操作
 *
 */
public class FileManager {

    /**
     * 备份命令
     */
    public static final String COMMAND_BACKUP = "backup";
    /**
     * 还原命令
     */
    public static final String COMMAND_RESTORE = "restore";
    /**
     * 是否为跳转
     */
    public static final String COMMAND_ISCONTACT = "cola";

    /**
     * Used only to find where the database file lives, through getDatabasePath.
     */
    private Context mContext;

    public FileManager(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 判断是否要操作该数据库文件 ，是则进行相应操作
     *
     * @param strings [0]是否为备份 [1]是否为跳转
     * @return 备份返回0 还原返回1 不操作数据库文件或命令未知返回-1 跳转备份返回3 跳转到还原返回4 备份或还原抛出异常返回 -1
     */
    public int dbFileOperation(String... strings) {

        // Stays -1 when strings[0] is neither "backup" nor "restore", so an unknown command
        // reaches the final return unchanged. The array needs at least two elements and a non-null
        // strings[1]; otherwise the next line throws before any file work.
        int commandValue = -1;
        //判断是否要操作数据库文件
        if (strings[1].equals(COMMAND_ISCONTACT)) {
            // 要操作的数据库文件
            File dbSource = mContext.getDatabasePath("cola.db");
            // 文件夹不存在就创建文件夹
            File backupDir = new File(Environment.getExternalStorageDirectory(),
                    "/colasBackup");
            Log.e("FileManager  ", Environment.getExternalStorageDirectory() + "/colasBackup");

            // mkdirs also creates any missing parent folders, so the backup file below has a
            // directory to be created in.
            if (!backupDir.exists()) {
                backupDir.mkdirs();
            }

            Log.e("备份文件的名字是： ", dbSource.getName());
            System.out.println("备份文件夹是=====" + backupDir);

            // Path colasBackup/cola.db, which is the copy target on backup and the copy source on
            // restore.
            File fromFile = new File(backupDir, dbSource.getName());
            // 进行的是备份操作
            if (strings[0].equals(COMMAND_BACKUP)) {
                try {
                    // 对cola.db进行备份
                    if (strings[1].equals(COMMAND_ISCONTACT)) {
                        // createNewFile leaves an existing file in place, and FileOutputStream in
                        // fileCopy truncates it anyway, so an old backup is fully replaced.
                        fromFile.createNewFile();
                        fileCopy(dbSource, fromFile);
                        commandValue = 0;
                    } else {
                        //对非cola.db数据库进行备份
                        fromFile.createNewFile();
                        fileCopy(dbSource, fromFile);
                        commandValue = 3;
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    System.out.println("备份抛出异常");
                    return -1;
                }
            } else if (strings[0].equals(COMMAND_RESTORE)) {

                // Restore overwrites the live database with the backup. If no backup exists,
                // FileInputStream throws FileNotFoundException, which lands in this catch and
                // returns -1.
                try {
                    if (strings[1].equals(COMMAND_ISCONTACT)) {
                        // 还原到cola.db
                        fileCopy(fromFile, dbSource);
                        commandValue = 1;
                    } else {
                        fileCopy(fromFile, dbSource);
                        commandValue = 4;
                    }
                } catch (Exception e) {
                    System.out.println("还原抛出异常");
                    e.printStackTrace();
                    return -1;
                }

            }

            // 不操作数据库文件直接返回-1
        } else {
            System.out.println("没有找到数据库文件");
            return -1;
        }

        return commandValue;
    }

    /**
     * 复制文件
     *
     * @param file  源文件
     * @param cache 目标文件
     * @throws IOException
     */
    private void fileCopy(File file, File cache) throws IOException {

        FileChannel inChannel = new FileInputStream(file).getChannel();
        // FileOutputStream creates the target, or truncates it to zero length, before any bytes
        // are written.
        FileChannel outChannel = new FileOutputStream(cache).getChannel();
        try {
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (IOException e) {

            e.printStackTrace();
            // Rethrown after logging so that the catch in dbFileOperation turns the failure into
            // -1.
            throw e;
        } finally {

            if (inChannel != null) {
                inChannel.close();
            }

            if (outChannel != null) {
                outChannel.close();
            }

        }
    }

}
