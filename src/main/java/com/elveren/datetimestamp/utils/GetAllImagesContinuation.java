package com.elveren.datetimestamp.utils;

import java.util.ArrayList;

// Continuation state for LoaderUtils.Companion.getAllImages
@xb.e_2(
   c = "com.elveren.datetimestamp.utils.LoaderUtils$Companion",
   f = "LoaderUtils.kt",
   l = {44},
   m = "getAllImages"
)
public final class GetAllImagesContinuation extends xb.c_2 {
   // The sign bit of label is set on resumption, as shown below.
   public int label;
   public ArrayList list;
   public Object result;
   public final LoaderUtils.Companion outer;

   public GetAllImagesContinuation(LoaderUtils.Companion outer, vb.d_2<? super GetAllImagesContinuation> continuation) {
      super((vb.d_2) continuation);
      this.outer = outer;
   }

   @Override
   public final Object g(Object result) {
      // The resumed value is stored here before getAllImages is re-entered with this object as its
      // continuation.
      this.result = result;
      // Sign bit marks the call as a resumption
      this.label |= 0x80000000;
      return LoaderUtils.Companion.getAllImages(this.outer, null, null, this);
   }
}
