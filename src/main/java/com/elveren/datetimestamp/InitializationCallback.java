package com.elveren.datetimestamp;

public final class InitializationCallback implements j5.b_2 {
    @Override
    public final void a() {
        ElveRenApp app = ElveRenApp.instance;
    }
}
