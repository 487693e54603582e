/*
 * Tests the shopping basket screen, which groups the BasketItem objects in the local Parse
 * datastore by recipe-id into an expandable list. pin seeds unbought items, and stored counts the
 * matching items so the test can check what was persisted. removeFirstGroup deletes a whole group
 * through its confirmation dialog. The tests cover grouping, toggling bought from either the
 * checkbox or the ingredient text, removing groups down to the empty view, and the empty view of a
 * basket that was never filled.
 */
package com.pelvefen.brazilianrecipes.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.pelvefen.brazilianrecipes.AppHost;
import com.pelvefen.brazilianrecipes.R;
import com.pelvefen.brazilianrecipes.ui.adapters.BasketListAdapter;

import org.junit.Test;

/**
 * Job 10: the shopping basket, grouped by recipe.
 */
public class BasketTest extends AppHost {

    private static void pin(String item, String recipe) throws ParseException {
        ParseObject basketItem = new ParseObject("BasketItem");
        basketItem.put("item", item);
        basketItem.put("recipe-id", recipe);
        basketItem.put("bought", false);
        basketItem.pin();
    }

    /**
     * Rethrows the checked ParseException as an AssertionError, so callers, the await conditions
     * included, need no throws clause.
     */
    private static int stored(String key, Object value) {
        try {
            return ParseQuery.getQuery("BasketItem").whereEqualTo(key, value).fromLocalDatastore().count();
        } catch (ParseException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the close button of the list's first group and confirms. */
    private static void removeFirstGroup(ExpandableListView list) {
        // On an unscrolled list, getChildAt(0) is the first group's header row.
        list.getChildAt(0).findViewById(R.id.btn_close).performClick();
        click(materialDialog(), DialogAction.POSITIVE);
    }

    @Test
    public void basketGroupsByRecipeTogglesBoughtAndRemovesGroups() throws ParseException {
        pin("black beans", "Feijoada");
        pin("pork", "Feijoada");
        pin("butter", "Brigadeiro");
        Activity home = home();
        ((ListView) home.findViewById(R.id.list_slidermenu)).performItemClick(null, 2, 2);
        Activity basket = next(home);
        ExpandableListView list = (ExpandableListView) basket.findViewById(R.id.basket_list);
        await("the basket", () -> list.getExpandableListAdapter() != null && list.getChildCount() > 0);
        BasketListAdapter adapter = (BasketListAdapter) list.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        // The test does not fix the group order, so Feijoada's index is found by name, and the
        // other group is at 1 - feijoada.
        int feijoada = adapter.getGroupName(0).equals("Feijoada") ? 0 : 1;
        assertEquals(2, adapter.getChildrenCount(feijoada));
        assertEquals(1, adapter.getChildrenCount(1 - feijoada));

        // Row 1 is read as an item row, whose tag is the ParseObject it shows.
        View row = list.getChildAt(1);
        ParseObject item = (ParseObject) row.getTag();
        ((CheckBox) row.findViewById(R.id.basket_check)).performClick();
        // The checkbox sets bought in memory at once, but the pin is written asynchronously, hence
        // the wait for one stored bought item.
        assertTrue(item.getBoolean("bought"));
        await("the bought pin", () -> stored("bought", true) == 1);
        // Tapping the ingredient text toggles the item too, setting bought back to false and
        // unchecking the box.
        row.findViewById(R.id.ingredient).performClick();
        assertFalse(item.getBoolean("bought"));
        assertFalse(((CheckBox) row.findViewById(R.id.basket_check)).isChecked());

        String first = adapter.getGroupName(0);
        removeFirstGroup(list);
        await("one group left", () -> adapter.getGroupCount() == 1);
        // The removed recipe's items are unpinned from the store, not just hidden from the list.
        assertEquals(0, stored("recipe-id", first));
        assertTrue(shows(basket.getWindow().getDecorView(),
                "Removed ingredients for the recipe " + first + " from Shopping Basket"));
        View empty = basket.findViewById(R.id.basket_empty);
        // One group still remains, so the empty view stays hidden.
        assertEquals(View.GONE, empty.getVisibility());

        // Advances the main looper by 100 ms before the second removal, running any work the first
        // removal posted with a delay up to then.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        removeFirstGroup(list);
        await("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, adapter.getGroupCount());
        // Removing the last group empties the store and shows the empty view.
        assertEquals(0, ParseQuery.getQuery("BasketItem").fromLocalDatastore().count());
    }

    @Test
    public void emptyBasketShowsTheEmptyView() {
        // Opening the basket with nothing pinned must end with the empty view visible.
        Activity basket = open(new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(),
                com.pelvefen.brazilianrecipes.ui.activities.ShoppingListActivity.class));
        await("the empty view", () -> basket.findViewById(R.id.basket_empty).getVisibility() == View.VISIBLE);
    }
}
