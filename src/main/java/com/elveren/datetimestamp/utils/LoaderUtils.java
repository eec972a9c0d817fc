/*
 * getAllImages is a suspending function written out as a state machine. Its state lives in a
 * GetAllImagesContinuation, and it moves to the IO dispatcher through withContext, where
 * GetAllImagesCoroutine fills the list that this method creates. The list is stored on the
 * continuation so that, when the IO work resumes the call, case 1 can return that same list.
 */
package com.elveren.datetimestamp.utils;

import android.content.Context;

import com.elveren.datetimestamp.models.MediaModel;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Reads the photos and videos of a save folder from MediaStore (Kotlin code seen from Java: the
 * suspending getAllImages resumes through GetAllImagesContinuation).
 */
public final class LoaderUtils {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * The folder's photos and videos, newest first, read by GetAllImagesCoroutine on the IO
         * dispatcher. On resumption context and folderPath are not used.
         */
        public static Object getAllImages(Companion outer, Context context, String folderPath, Continuation<? super ArrayList<MediaModel>> completion) {
            GetAllImagesContinuation continuation;
            // A GetAllImagesContinuation whose label has the 0x80000000 bit set is this call being
            // resumed: the bit is cleared and the saved state is reused. Any other completion,
            // such as a LoadFolderTask, is wrapped in a new continuation.
            if (completion instanceof GetAllImagesContinuation && (((GetAllImagesContinuation) completion).label & 0x80000000) != 0) {
                continuation = (GetAllImagesContinuation) completion;
                continuation.label -= 0x80000000;
            } else {
                continuation = new GetAllImagesContinuation(outer, (Continuation) completion);
            }
            Object result = continuation.result;
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            ArrayList images;
            switch (continuation.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    images = new ArrayList<MediaModel>();
                    continuation.list = images;
                    continuation.label = 1;
                    // withContext either completes at once or returns the suspended marker, which
                    // is passed up so the caller suspends as well. The coroutine fills images in
                    // place, so the value withContext returns is not used.
                    if (BuildersKt.withContext(Dispatchers.getIO(), new GetAllImagesCoroutine(folderPath, context, images, null), continuation) == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    images = continuation.list;
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            return images;
        }
    }
}
