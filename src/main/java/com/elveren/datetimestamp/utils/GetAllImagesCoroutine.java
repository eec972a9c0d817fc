/*
 * Collects the media files of one album folder into a list the caller supplies. invokeSuspend
 * turns the folder's last path segment into a SQL LIKE pattern and queries MediaStore's external
 * files table. For each row it builds a MediaModel with a FileProvider URI and a content URI,
 * keeping only images and videos. The cursor is closed on both the normal and the failing path.
 * invoke runs the body at once on a fresh copy made by create, and the rows reach the caller
 * through the shared list, not the return value.
 */
package com.elveren.datetimestamp.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.MediaModel;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

@DebugMetadata(
   c = "com.elveren.datetimestamp.utils.LoaderUtils$Companion$getAllImages$2",
   f = "LoaderUtils.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetAllImagesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

   // create copies these three captured values into each new instance; $images is appended to in
   // place, so rows show up in the list the caller passed.
   public final String $folderPath;
   public final Context $context;
   public final ArrayList<MediaModel> $images;

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was started with a failure, before any query runs.
      kotlin.ResultKt.throwOnFailure(result);
      // Pick the path pattern matching the album folder
      String[] path;
      // Folder "Camera" matches any path containing DCIM/Camera, and folder "DCIM" matches
      // anything under a DCIM folder. Any other folder matches <app_name>/<folder>, e.g.
      // %<app_name>/Trips/%.
      if (StringsKt.equals(new File($folderPath).getName(), "Camera", false)) {
         // Name matching is case-sensitive because ignoreCase is false, so a folder named camera
         // or dcim takes the app-name branch.
         path = new String[]{"%DCIM/Camera%"};
      } else if (!StringsKt.equals(new File($folderPath).getName(), "DCIM", false)) {
         // Wildcard characters in the app or folder name are escaped so they match literally.
         path = new String[]{"%" + escapeLike($context.getString(R.string.app_name)) + "/" + escapeLike(new File($folderPath).getName()) + "/%"};
      } else {
         path = new String[]{"%DCIM%"};
      }
      // A null projection returns every column, the ESCAPE clause makes the backslashes that
      // escapeLike inserts act as escapes, and rows come with the newest datetaken first.
      Cursor cursor = $context.getContentResolver().query(MediaStore.Files.getContentUri("external"), null, "_data LIKE ? ESCAPE '\\' ", path, "datetaken DESC");
      // The FileProvider authority is the package name plus ".provider"; it has to match the
      // provider declared for the app, or getUriForFile throws and the whole query stops.
      String packageName = $context.getPackageName() + ".provider";
      Context context = $context;
      ArrayList<MediaModel> newImage = $images;
      Object outcome;

      try {
         if (cursor != null) {
            while (cursor.moveToNext()) {
               // A missing column makes getColumnIndexOrThrow throw; the throwable goes through
               // the catch below, which closes the cursor.
               long key = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
               String pathX = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
               long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("date_added"));
               File fileX = new File(pathX);
               Uri uri = FileProvider.getUriForFile(context, packageName, fileX);
               Uri contentUri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), key);
               MediaModel model = new MediaModel();
               model.setPath(pathX);
               model.setAppendedIdUri(contentUri);
               // The key is the row's position in the sorted cursor, not the MediaStore _id;
               // non-media rows are skipped, so kept keys can have gaps, e.g. 0 and 2 when row 1
               // is dropped.
               model.setKey(cursor.getPosition());
               model.setDateAdded(dateAdded);
               model.setUri(uri);
               // The album name is the file's full parent directory path, not just its last
               // segment.
               model.setAlbumName(new File(pathX).getParent());
               // Keep only images and videos
               if (!model.isTypeImage(context) && !model.isTypeVideo(context)) {
                  continue;
               }

               newImage.add(model);
            }
            outcome = Unit.INSTANCE;
         } else {
            // With a null cursor nothing is added, and the returned value is the boxed result of
            // Log.e instead of Unit.
            outcome = Integer.valueOf(Log.e("TAG_ERROR", "Cursor is null!m,kj,,,,,,,,,....."));
         }
      } catch (Throwable targetException) {
         // Rethrowing inside try, with closeFinally in finally, closes the cursor while the
         // original throwable still propagates.
         try {
            throw targetException;
         } finally {
            CloseableKt.closeFinally(cursor, targetException);
         }
      }
      CloseableKt.closeFinally(cursor, null);
      return outcome;
   }

   // Backslash is escaped first so that the backslashes added for % and _ are not doubled; for
   // example My_App becomes My\_App and 50% becomes 50\%.
   private static String escapeLike(String value) {
      return value.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
   }

   public GetAllImagesCoroutine(String folderPath, Context context, ArrayList<MediaModel> images, Continuation<? super GetAllImagesCoroutine> continuation) {
      super(2, (Continuation) continuation);
      this.$folderPath = folderPath;
      this.$context = context;
      this.$images = images;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // The body has no suspension point, so invoke runs the whole query synchronously on the
      // calling thread and returns its result.
      return ((GetAllImagesCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      return (Continuation<Unit>) (Continuation) new GetAllImagesCoroutine($folderPath, $context, $images, (Continuation) continuation);
   }
}
