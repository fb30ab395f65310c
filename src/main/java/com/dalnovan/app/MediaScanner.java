/*
 * Queries the external MediaStore for APK files, document files, images, audio and video, turning
 * each cursor row into a MediaItem, and formats byte counts for display. Every list method follows
 * the same path: build a column projection, run one query, read columns by their position in that
 * projection, then close the cursor. Column indexes therefore depend on projection order, so
 * editing a projection means updating the reads that follow it. A null cursor yields an empty
 * list. Video listing also loads a micro thumbnail for each row through the content resolver.
 */
package com.dalnovan.app;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MediaScanner {

    /**
     * 收集APK文件列表
     */
    public static List<MediaItem> listApkFiles(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        // Index 3 is DATA (the file path) and 4 is SIZE; the loop below reads those positions, so
        // the order here matters.
        String column[] = new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.TITLE, MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED};
        // Matches any indexed file whose path ends in .apk; SQLite LIKE ignores ASCII case, so
        // .APK matches too.
        String selection = "(" + MediaStore.Files.FileColumns.DATA + " LIKE '%.apk')";
        // The generic files table on the external volume covers files of every media type, which
        // is why a path filter is needed.
        Uri uri = MediaStore.Files.getContentUri("external");
        List<MediaItem> items = new ArrayList<MediaItem>();
        // No sort order is passed, so items come back in the provider's default order.
        Cursor cursor = contentResolver.query(uri,
                column,
                selection,
                null,
                null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String displayname = "";
                String path = cursor.getString(3);
                // The display name is cut from the path after the last separator rather than read
                // from DISPLAY_NAME, and rows whose path has no dot or no separator are skipped;
                // for example, /sdcard/x/app.apk gives app.apk.
                if (path.lastIndexOf(".") != -1) {
                    int lastIndex = path.lastIndexOf(File.separator);
                    if (lastIndex != -1)
                        displayname = path.substring(lastIndex + 1, path.length());
                    else
                        continue;
                } else
                    continue;
                long size = cursor.getLong(4);
                items.add(new MediaItem(displayname, path, size));
            }
            cursor.close();
        }
        return items;
    }

    /**
     * 收集文档列表
     */
    public static List<MediaItem> listDocumentFiles(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        String column[] = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED};
        // Seven extensions are joined with OR inside one parenthesis; only these exact endings
        // match, so for example .xlsx and .pptx are not listed.
        String selection = "(" + MediaStore.Files.FileColumns.DATA + " LIKE '%.doc' or " +
                MediaStore.Files.FileColumns.DATA + " LIKE '%.docx' or " +
                MediaStore.Files.FileColumns.DATA + " LIKE '%.xls' or " +
                MediaStore.Files.FileColumns.DATA + " LIKE '%.ppt' or " +
                MediaStore.Files.FileColumns.DATA + " LIKE '%.pdf' or " +
                MediaStore.Files.FileColumns.DATA + " LIKE '%.html' or " +
                MediaStore.Files.FileColumns.DATA + " LIKE '%.txt')";
        Uri uri = MediaStore.Files.getContentUri("external");
        List<MediaItem> items = new ArrayList<MediaItem>();
        Cursor cursor = contentResolver.query(uri,
                column,
                selection,
                null,
                null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String displayname = "";
                String path = cursor.getString(3);
                // Same name-from-path rule and row skipping as the APK scan.
                if (path.lastIndexOf(".") != -1) {
                    int lastIndex = path.lastIndexOf(File.separator);
                    if (lastIndex != -1)
                        displayname = path.substring(lastIndex + 1, path.length());
                    else
                        continue;
                } else
                    continue;
                long size = cursor.getLong(4);
                items.add(new MediaItem(displayname, path, size));
            }
            cursor.close();
        }
        return items;
    }

    /**
     * 收集图片列表
     */
    public static List<MediaItem> listImageFiles(Context context) {
        List<MediaItem> picList = new ArrayList<MediaItem>();
        ContentResolver contentResolver = context.getContentResolver();
        // Image projection: index 1 is DISPLAY_NAME, 2 TITLE, 3 DATA and 4 SIZE.
        String column[] = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_MODIFIED};
        Cursor cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, null, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Here the provider's DISPLAY_NAME is used directly, and no rows are skipped.
                String displayname = cursor.getString(1);
                String mediatitle = cursor.getString(2);
                String path = cursor.getString(3);
                long size = cursor.getLong(4);
                picList.add(new MediaItem(displayname, mediatitle, path, size));
            }
            cursor.close();
        }
        return picList;
    }

    /**
     * Chooses a DecimalFormat pattern by magnitude: two decimals below 10, one decimal below 100,
     * none from 100 up; for example, 12.3456 gets ##.0 and prints 12.3.
     */
    private static String chooseDecimalPattern(double i) {
        String result = "";
        if (i < 10)
            result = "0.00";
        else if (i < 100)
            result = "##.0";
        else
            result = "###";
        return result;
    }

    /**
     * 格式化文件大小
     */
    public static String formatFileSize(long size) {
        // Scales the size to a unit, then formats it with the pattern chosen for the scaled value;
        // for example, 1536 is at least 1000 and below 1024000, so it becomes 1.5, gets pattern
        // 0.00 and prints 1.50 KB.
        String strSize = "";
        // Zero and negative sizes both give 0 B.
        if (size > 0)
            if (size < 1000)
                strSize = new DecimalFormat(chooseDecimalPattern(size)).format(((double) size)).replace(",",
                        ".") + " B";
            else if (size < 1024000)
                strSize = new DecimalFormat(chooseDecimalPattern(size / 1024d)).format(((double) size / 1024d))
                        .replace(",", ".") + " KB";
            else if (size < 1048576000)
                strSize = new DecimalFormat(chooseDecimalPattern(size / 1048576d)).format(((double) size / 1048576d))
                        .replace(",", ".") + " MB";
            else {
                // Sizes from 1048576000 bytes up are shown in GB, the largest unit.
                strSize = new DecimalFormat(chooseDecimalPattern(size / 1073741824d)).format(((double) size / 1073741824d))
                        .replace(",", ".") + " GB";

            }
        else
            strSize = "0 B";
        return strSize;
    }

    /**
     * 收集音频列表
     */
    public static List<MediaItem> listAudioFiles(Context context) {
        List<MediaItem> mediaList = new ArrayList<MediaItem>();
        ContentResolver contentResolver = context.getContentResolver();
        // Audio projection: index 4 is ALBUM, 5 DURATION, 6 SIZE, 7 ARTIST, 8 DATE_ADDED and 9
        // DATE_MODIFIED; the reads below rely on this order.
        String column[] = new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.Media.DATE_MODIFIED};
        Cursor cursor = contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, column, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String displayname = cursor.getString(1);
                String mediatitle = cursor.getString(2);
                String path = cursor.getString(3);
                String album = cursor.getString(4);
                // DURATION is read as an int and widened to long.
                long duration = cursor.getInt(5);
                long size = cursor.getLong(6);
                String author = cursor.getString(7);
                // MediaStore keeps DATE_ADDED and DATE_MODIFIED in seconds since the epoch, not
                // milliseconds.
                long addDate = cursor.getLong(8);
                long modifyDate = cursor.getLong(9);
                mediaList.add(new MediaItem(displayname, mediatitle, path, album, duration, size, author, addDate, modifyDate));
            }
            cursor.close();
        }
        return mediaList;
    }


    /**
     * 收集视频列表
     */
    public static List<MediaItem> listVideoFiles(Context context) {
        List<MediaItem> video = new ArrayList<MediaItem>();
        ContentResolver contentResolver = context.getContentResolver();
        // The video projection has no DATE_ADDED column, so index 7 is ARTIST and 8 is
        // DATE_MODIFIED.
        String column[] = new String[]{MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.ALBUM, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.ARTIST, MediaStore.Video.Media.DATE_MODIFIED};
        Cursor videoCursor = contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, column, null, null,
                null);
        // These decode options are shared by every thumbnail call: no dithering and full ARGB_8888
        // colour.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        if (videoCursor != null) {
            while (videoCursor.moveToNext()) {

                int id = videoCursor.getInt(0);
                String displayname = videoCursor.getString(1);
                String mediatitle = videoCursor.getString(2);
                String path = videoCursor.getString(3);
                String album = videoCursor.getString(4);
                long duration = videoCursor.getInt(5);
                long size = videoCursor.getLong(6);
                // The ARTIST column is passed on as the item's description.
                String description = videoCursor.getString(7);
                long modifyDate = videoCursor.getLong(8);
                // One thumbnail lookup is made per row by its _ID at micro size, so this work
                // grows with the number of videos.
                Bitmap bitmap = MediaStore.Video.Thumbnails
                        .getThumbnail(contentResolver, id,
                                MediaStore.Images.Thumbnails.MICRO_KIND, options);
                video.add(new MediaItem(displayname, mediatitle, path, album, duration, size, description, bitmap));


            }
            videoCursor.close();
        }
        return video;
    }
}
