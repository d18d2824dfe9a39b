package app.support;

import app.di2.AppComponentsImpl;
import app.flow.FlowController;
import app.flow.FlowState;

import kotlin.jvm.functions.Function0;

import sqlite.DatabaseDriver;

public final class ResourceSupplier implements Function0 {
    public final Object id;
    public final int variant;

    public ResourceSupplier(Object obj, int i) {
        this.variant = i;
        this.id = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ViewModelOwner.createResource((ViewModelOwner) this.id);
            case 1:
                // ":memory:" opens an in-memory SQLite database, so its contents last only while
                // the connection is open.
                return ((DatabaseDriver.Factory) this.id).open(":memory:");
            case 2:
                // Reading stateLazy may create the flow state on first use.
                return ((FlowState) ((FlowController) this.id).stateLazy.getValue()).snapshot();
            default:
                return ((AppComponentsImpl) this.id).component.createManager();
        }
    }
}
