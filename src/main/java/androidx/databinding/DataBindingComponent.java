package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates for an app; this app binds no
 * adapters through it, so it has no members.
 */
public interface DataBindingComponent {
}
