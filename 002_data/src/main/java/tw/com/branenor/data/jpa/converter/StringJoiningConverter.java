/*
 * Stores a collection of strings as one comma-joined column and, on reading, returns each split
 * part unchanged as an element.
 */
package tw.com.branenor.data.jpa.converter;

import javax.persistence.Converter;

/**
 * 將集合內元件視為字串看待
 * 
 * @see JoiningConverter
 */
@Converter
public class StringJoiningConverter extends JoiningConverter<String> {

  @Override
  protected String toObject(String dbData) {
    return dbData;
  }

}
