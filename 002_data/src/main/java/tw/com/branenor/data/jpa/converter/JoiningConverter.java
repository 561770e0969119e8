package tw.com.branenor.data.jpa.converter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.persistence.AttributeConverter;

import tw.com.branenor.util.StringUtils;

/**
 * @param <X> 集合內泛型
 * @see StringUtils#toString(Optional)
 */
public abstract class JoiningConverter<X> implements AttributeConverter<Collection<X>, String> {

  protected String toString(Optional<X> attribute) {
    return StringUtils.toString(attribute);
  }

  /**
   * 需相當於 {@link #toString(Optional)} 的逆函數
   */
  protected abstract X toObject(String dbData);

  /**
   * 分隔符號
   */
  protected String delimiter() {
    return ",";
  }

  /**
   * 工廠函數
   */
  protected Collection<X> collectionFactory() {
    return new ArrayList<>();
  }

  /**
   * Null stays null and an empty collection becomes an empty string. Null elements go through
   * toString(Optional.empty()).
   */
  @Override
  public String convertToDatabaseColumn(Collection<X> attribute) {
    if (attribute == null) {
      return null;
    }
    return attribute.stream()
        .map(Optional::ofNullable)
        .map(this::toString)
        .collect(Collectors.joining(delimiter()));
  }

  @Override
  public Collection<X> convertToEntityAttribute(String dbData) {
    // A null or blank column gives an empty collection, not null.
    Collection<X> c = collectionFactory();
    if (dbData != null && !dbData.trim().isEmpty()) {
      // split takes a regex, so an overriding delimiter with special characters must be quoted.
      // Trailing empty parts are dropped: "a," gives [a].
      Stream.of(dbData.trim().split(delimiter())).map(this::toObject).forEach(c::add);
    }
    return c;
  }

}
