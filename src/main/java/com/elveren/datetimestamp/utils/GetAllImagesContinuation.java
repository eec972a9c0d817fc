/*
 * Holds the paused state of LoaderUtils.Companion.getAllImages across a suspension; when the
 * awaited work completes, the coroutine runtime calls invokeSuspend, which records the outcome and
 * re-enters getAllImages with this object as its continuation.
 */
package com.elveren.datetimestamp.utils;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state for LoaderUtils.Companion.getAllImages
@DebugMetadata(
   c = "com.elveren.datetimestamp.utils.LoaderUtils$Companion",
   f = "LoaderUtils.kt",
   l = {44},
   m = "getAllImages"
)
public final class GetAllImagesContinuation extends ContinuationImpl {
   // label selects where getAllImages resumes; invokeSuspend only adds the sign bit and leaves the
   // lower bits as they were stored.
   public int label;
   public ArrayList list;
   public Object result;
   public final LoaderUtils.Companion outer;

   public GetAllImagesContinuation(LoaderUtils.Companion outer, Continuation<? super GetAllImagesContinuation> continuation) {
      super((Continuation) continuation);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks the call as a resumption
      this.label |= 0x80000000;
      return LoaderUtils.Companion.getAllImages(this.outer, null, null, this);
   }
}
