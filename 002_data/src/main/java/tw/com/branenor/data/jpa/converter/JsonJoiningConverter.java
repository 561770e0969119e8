/*
 * Abstract converter that writes each collection element as JSON with a Jackson ObjectMapper and
 * joins the results with the inherited delimiter, then reads each split part back into the type
 * named by objectType. A null element is written as the literal null and read back as null. The
 * mapper is preset so the converter works unaided, and @Autowired replaces it when Spring creates
 * the instance.
 */
package tw.com.branenor.data.jpa.converter;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;

import tw.com.branenor.commons.function.Unchecked;

/**
 * 將集合透過 <code>ObjectMapper</code> 序列化後儲存為字串
 * 
 * @param <T> 集合內泛型
 * @see JoiningConverter
 */
public abstract class JsonJoiningConverter<T> extends JoiningConverter<T> {

  @Autowired
  private ObjectMapper objectMapper = new ObjectMapper();

  @Override
  protected String toString(Optional<T> attribute) {
    // For a String element "a" this gives "\"a\""; an empty Optional, coming from a null element,
    // gives "null".
    return attribute // @formatter:off
        .map(Unchecked.apply(objectMapper::writeValueAsString)) 
        .orElse("null"); // @formatter:on
  }

  @Override
  protected T toObject(String dbData) {
    // Matches the marker written for null elements, so a null survives the round trip instead of
    // going to the mapper.
    if ("null".equals(dbData)) {
      return null;
    }
    try {
      return objectMapper.readValue(dbData, objectType());
    } catch (IOException e) {
      // Rethrows through Unchecked, which lets this override omit a throws clause that
      // AttributeConverter does not allow.
      throw Unchecked.rethrow(e);
    }
  }

  /**
   * @return 集合內泛型類型
   */
  protected abstract Class<T> objectType();

  public void setObjectMapper(ObjectMapper objectMapper) {
    this.objectMapper = objectMapper;
  }

}
