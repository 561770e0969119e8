/*
 * Builds Spring Data Pageable requests from a page index and a page size, with optional sorting.
 */
package tw.com.branenor.data.proxy;

import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

public interface PageableFactory {

  Pageable create(int page, int size);
  Pageable create(int page, int size, Sort sort);
  Pageable create(int page, int size, Sort.Direction direction, String... properties);
  
}
