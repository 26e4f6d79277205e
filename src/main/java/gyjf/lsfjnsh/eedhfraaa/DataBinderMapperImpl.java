package gyjf.lsfjnsh.eedhfraaa;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Written by hand in place of the data-binding compiler's output: maps a layout whose root carries
 * the tag {@code layout/<name>_0} to {@code flc.ast.databinding.<Name>BindingImpl}, or to
 * {@code <Name>Binding} where the binding has no separate Impl class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /** The binding constructor of each layout, looked up once: list rows bind over and over. */
    private final Map<String, Constructor<?>> mConstructors = new ConcurrentHashMap<>();

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        String name = layoutName(tag.toString());
        // The tag's layout must resolve to the requested id. An unknown layout name gives id 0,
        // which also fails here.
        if (name == null || getLayoutId(tag.toString()) != layoutId) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        try {
            // Two threads may both look up the same constructor. They get equal results, so the
            // second put only replaces an equal entry.
            Constructor<?> constructor = mConstructors.get(name);
            if (constructor == null) {
                constructor = bindingClass(name).getConstructor(DataBindingComponent.class, View.class);
                mConstructors.put(name, constructor);
            }
            return (ViewDataBinding) constructor.newInstance(component, view);
        } catch (InvocationTargetException e) {
            // Rethrows the binding constructor's own failure unwrapped.
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            // A missing binding class or constructor gives null rather than an exception.
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the first root view decides the binding. An empty or null array gives null.
        return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        String name = tag == null ? null : layoutName(tag);
        if (name == null) {
            return 0;
        }
        try {
            // The id is read by reflection from the R.layout field of that name. No such field
            // gives 0.
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only ids 0 and 1 have names. Any other id gives null.
        return localId == 0 ? "_all" : localId == 1 ? "clickListener" : null;
    }

    /** "activity_edit" gives ActivityEditBindingImpl, or ActivityEditBinding where there is no Impl. */
    private static Class<?> bindingClass(String name) throws ClassNotFoundException {
        StringBuilder cls = new StringBuilder("flc.ast.databinding.");
        for (String part : name.split("_")) {
            // Each underscore-separated part is capitalised. An empty part, as from a doubled
            // underscore, makes charAt throw StringIndexOutOfBoundsException.
            cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        cls.append("Binding");
        try {
            return Class.forName(cls + "Impl");
        } catch (ClassNotFoundException e) {
            return Class.forName(cls.toString());
        }
    }

    /** "layout/activity_edit_0" gives "activity_edit"; other tags give null. */
    private static String layoutName(String tag) {
        int end = tag.lastIndexOf('_');
        // end > 7 requires at least one character between the prefix and the last underscore.
        // Example: "layout/_0" gives null. The text after that underscore is never checked.
        return tag.startsWith("layout/") && end > 7 ? tag.substring(7, end) : null;
    }
}
