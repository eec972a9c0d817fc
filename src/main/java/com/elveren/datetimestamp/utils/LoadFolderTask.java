/*
 * A two-state coroutine. The first invokeSuspend call starts LoaderUtils.Companion.getAllImages
 * and, if that suspends, passes the suspended marker up. When the load resumes this object, case 1
 * takes the finished list as its result, and the first item, which is the newest, goes to the
 * UriPreviewLoader. For each launch, create builds a fresh instance with the same activity, folder
 * and loader, and invoke runs it straight away.
 */
package com.elveren.datetimestamp.utils;

import com.elveren.datetimestamp.models.MediaModel;
import com.elveren.datetimestamp.ui.activities.CameraActivity;
import com.elveren.datetimestamp.ui.activities.UriPreviewLoader;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

/**
 * The camera screen's gallery job (a coroutine launched in the screen's lifecycle scope): reads
 * the save folder's photos and videos and hands the newest one's URI to the thumbnail loader.
 */
public final class LoadFolderTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /** The running load; each launch replaces it. */
    public static Job loadJob;
    public final CameraActivity activity;
    public final String folderPath;
    public final UriPreviewLoader loader;
    /**
     * State of the machine: 0 before the load starts, 1 while waiting for it. Any other value
     * means a resume came before invoke, and the switch throws.
     */
    public int label;

    public LoadFolderTask(CameraActivity activity, String folderPath, UriPreviewLoader loader, Continuation<? super LoadFolderTask> continuation) {
        // Arity 2 matches Function2, whose arguments are the scope and the continuation.
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.folderPath = folderPath;
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label must be 1 before the call, because a load that suspends resumes this same
                // object and must land in case 1.
                label = 1;
                result = LoaderUtils.Companion.getAllImages(LoaderUtils.Companion, activity, folderPath, (Continuation) this);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // throwOnFailure rethrows an exception delivered as a failed result, so a failed
                // load ends the coroutine before the cast to a list.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // An empty folder leaves the thumbnail as it is.
        ArrayList<MediaModel> media = (ArrayList<MediaModel>) result;
        if (!media.isEmpty()) {
            loader.invoke(media.get(0).getUri());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoadFolderTask(activity, folderPath, loader, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke runs on a new copy made by create, so the state in label is never shared
        // between launches.
        return ((LoadFolderTask) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
