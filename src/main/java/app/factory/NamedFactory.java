/*
 * Wraps a Firebase component's factory so that each instance it creates shows up as a named
 * section in Android system traces.
 */
package app.factory;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Builds through the component's own factory inside a trace section named after the component.
 */
public final class NamedFactory<T> implements ComponentFactory<T> {
    public final Component<T> component;
    public final String name;
    public final int kind;

    public NamedFactory(Component<T> component, String name, int kind) {
        this.component = component;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public T create(ComponentContainer container) {
        Trace.beginSection(name);
        // endSection runs in finally, so the section is closed even when the factory throws; begin
        // and end must pair on the same thread.
        try {
            return component.getFactory().create(container);
        } finally {
            Trace.endSection();
        }
    }
}
