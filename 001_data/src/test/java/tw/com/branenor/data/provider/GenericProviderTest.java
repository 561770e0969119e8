/*
 * Tests GenericProvider.getFields on a sample with one inherited field and one field of each
 * excluded kind. A subclass's callback collects field names instead of values. The default filters
 * drop final, static, transient and @Transient fields, and any added filters must all accept a
 * field.
 */
package tw.com.branenor.data.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Transient;

import org.junit.Test;
import org.springframework.util.ReflectionUtils.FieldCallback;
import org.springframework.util.ReflectionUtils.FieldFilter;

import tw.com.branenor.data.provider.filter.InsertableFieldFilter;
import tw.com.branenor.data.provider.filter.NullValueFieldFilter;
import tw.com.branenor.data.provider.filter.UpdatableFieldFilter;

public class GenericProviderTest {

  public static class Base {
    private String inherited = "i";

    public String getInherited() {
      return inherited;
    }
  }

  public static class Sample extends Base {
    /**
     * CONSTANT, counter, fixed, cache and derived are each of a kind the default filters drop.
     */
    public static final String CONSTANT = "c";
    static int counter;
    final int fixed = 1;
    transient int cache;
    @Transient
    String derived;
    /**
     * updatable = false is what UpdatableFieldFilter drops.
     */
    @Column(updatable = false)
    String code = "x";
    /**
     * insertable = false is what InsertableFieldFilter drops.
     */
    @Column(insertable = false)
    String generated = "g";
    String name;
    String hidden = "h";

    public String getCode() {
      return code;
    }

    public String getGenerated() {
      return generated;
    }

    public String getName() {
      return name;
    }
  }

  /** Collects the names of the fields. */
  static class FieldNames extends GenericProvider {
    /**
     * The unchecked cast lets field names fill a collection of T; the callers here ask for String.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected <T> FieldCallback getFieldCallback(Collection<T> fields) {
      return field -> fields.add((T) field.getName());
    }
  }

  private static Set<String> names(FieldFilter... filters) {
    // The field of Base shows up in the results, so superclass fields are walked too.
    return new HashSet<>(new FieldNames().<String> getFields(Sample.class, Arrays.asList(filters)));
  }

  private static Set<String> set(String... names) {
    return new HashSet<>(Arrays.asList(names));
  }

  @Test
  public void defaultFiltersDropFinalStaticAndTransientAndCustomOnesAreAnded() {
    assertEquals(set("inherited", "code", "generated", "name", "hidden"), names());
    assertEquals(set("inherited", "code", "name", "hidden"), names(new InsertableFieldFilter()));
    assertEquals(set("inherited", "generated", "name", "hidden"), names(new UpdatableFieldFilter()));
    // a null value and a field without a getter are both left out
    assertEquals(set("inherited", "code", "generated"), names(new NullValueFieldFilter(new Sample())));
    // Only inherited passes all three filters: code and generated each fail one, and name and
    // hidden fail the null-value filter.
    assertEquals(set("inherited"), names(new InsertableFieldFilter(), new UpdatableFieldFilter(), new NullValueFieldFilter(new Sample())));
    // Neither a null filter list nor a null class is accepted; each ends in NullPointerException.
    assertThrows(NullPointerException.class, () -> new FieldNames().getFields(Sample.class, null));
    assertThrows(NullPointerException.class, () -> new FieldNames().getFields(null, Collections.emptyList()));
  }
}
