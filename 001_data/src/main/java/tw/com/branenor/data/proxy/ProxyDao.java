package tw.com.branenor.data.proxy;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import tw.com.branenor.data.dao.Dao;

/**
 * 與 {@link Qualifier} 的做用差不多，
 * 會用來參考假如 inject {@link ProxyDao}, 注入的 Instance 會是誰<br>
 * 不同的是這個不會像 {@link Qualifier} 在使用時才參考值，而是 inject {@link ProxyDao} 注入的就會直接是目標對象<br>
 * 比較通常用在想要做虛擬 DAO(即任一 Java class 實作 {@link Dao})<br>
 * <br>
 * 
 *
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ProxyDao {

  /**
   * 指定代理物件 dao {@link Class}
   * 
   * @return targeted dao class
   */
  Class<? extends Dao<?, ?>> value();

}
