package app.pager;

import android.database.DataSetObservable;
import android.view.ViewGroup;

/**
 * Base adapter that supplies pages to a pager and holds a {@link DataSetObservable} for observers of its data.
 */
public abstract class ObservablePagerAdapter
{
    // Properties
    // ========================================================================

    /**
     * The {@link DataSetObservable} that supports registering and unregistering observers.
     */
    public final DataSetObservable dataSetObservable = new DataSetObservable();

    // Abstract methods
    // ========================================================================

    /**
     * Gets the number of views which should be provided by this adapter.
     *
     * @return The number of views available.
     */
    public abstract int getCount();

    /**
     * Paired with finishUpdate for the same container; subclasses decide what work, if any,
     * happens between the two calls.
     */
    public abstract void startUpdate(final ViewGroup container);

    /**
     * Called when required to destroy an item in the pager.
     *
     * @param container The containing View in which the page will be destroyed.
     * @param position  The position of the page to be destroyed.
     * @param object    The object representing the page.
     */
    public abstract void destroyItem(final ViewGroup container, final int position, final Object object);

    /**
     * Closes the update begun by startUpdate; work held back since then can be applied here.
     */
    public abstract void finishUpdate(final ViewGroup container);
}
