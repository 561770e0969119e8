/*
 * Tests SortComparator, built from Orders, from property names with or without a direction, or
 * from a Sort, on three items where later orders break ties. Also tests OrderComparator, which
 * reads a property by its getter and rejects values that are not comparable, null or missing.
 */
package tw.com.branenor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.data.domain.Sort;
import org.springframework.data.domain.Sort.Direction;
import org.springframework.data.domain.Sort.Order;

public class SortingTest {

  public static class Item {
    private final String name;
    private final Integer rank;
    private final Item parent;

    public Item(String name, Integer rank, Item parent) {
      this.name = name;
      this.rank = rank;
      this.parent = parent;
    }

    public String getName() {
      return name;
    }

    public Integer getRank() {
      return rank;
    }

    public Item getParent() {
      return parent;
    }

    /**
     * Returns a fresh plain Object, which is not Comparable.
     */
    public Object getTag() {
      return new Object();
    }
  }

  /**
   * Ranks are 2, 1, 1 and parent names are z, y, x, so a rank sort ties b with c, and parent order
   * runs opposite to name order.
   */
  private static final List<Item> ITEMS = Arrays.asList(new Item("a", 2, new Item("z", 0, null)),
      new Item("b", 1, new Item("y", 0, null)), new Item("c", 1, new Item("x", 0, null)));

  private static String sorted(Comparator<Item> comparator) {
    return ITEMS.stream().sorted(comparator).map(Item::getName).collect(Collectors.joining());
  }

  @Test
  public void eachConstructorFormSortsWithLaterOrdersBreakingTies() {
    // Rank ascending puts b and c first; name descending then sets c before b, giving cba.
    assertEquals("cba", sorted(new SortComparator<>(new Order("rank"), new Order(Direction.DESC, "name"))));
    assertEquals("abc", sorted(new SortComparator<>(Arrays.asList(new Order("name")))));
    assertEquals("bca", sorted(new SortComparator<>("rank", "name")));
    // The direction covers both properties: rank descending puts a first, then name descending
    // puts c before b.
    assertEquals("acb", sorted(new SortComparator<>(Direction.DESC, "rank", "name")));
    // The dotted path reads the parent's name: x, y, z for c, b, a.
    assertEquals("cba", sorted(new SortComparator<>(Direction.ASC, Arrays.asList("parent.name"))));
    assertEquals("cba", sorted(new SortComparator<>(new Sort(Direction.DESC, "name"))));
  }

  @Test
  public void orderComparatorRefusesNonComparableNullAndMissingValues() {
    Item unranked = new Item("d", null, null);
    assertThrows(IllegalArgumentException.class, () -> new OrderComparator<Item>(new Order("tag")).compare(ITEMS.get(0), ITEMS.get(1)));
    assertThrows(IllegalArgumentException.class, () -> new OrderComparator<Item>(new Order("rank")).compare(unranked, ITEMS.get(1)));
    // The property nope has no getter, so the checked NoSuchMethodException escapes from compare
    // undeclared.
    assertThrows(NoSuchMethodException.class, () -> new OrderComparator<Item>(new Order("nope")).compare(ITEMS.get(0), ITEMS.get(1)));
  }
}
