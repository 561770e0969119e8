/*
 * Starts a Spring context from DataSourceConfiguration, saves one template per CODE=text argument
 * through the DAO, then prints the first argument's template, the count for an example carrying
 * its text, and the overall count; try-with-resources closes the context afterwards.
 */
package tw.com.branenor.data.example;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import tw.com.branenor.data.config.DataSourceConfiguration;
import tw.com.branenor.data.dao.MessageTemplateDao;
import tw.com.branenor.data.entity.MessageTemplate;

/**
 * Saves the message templates given as CODE=text, finds the first by its code and counts the
 * templates that have its text.
 */
public class MessageTemplateExample {

  public static void main(String[] args) {
    try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(DataSourceConfiguration.class)) {
      MessageTemplateDao dao = context.getBean(MessageTemplateDao.class);
      for (String arg : args) {
        // The limit of 2 splits only at the first '=', so "A=x=y" yields code "A" and text "x=y",
        // while an argument without '=' yields the empty text.
        String[] codeAndText = arg.split("=", 2);
        MessageTemplate saved = dao.save(new MessageTemplate(codeAndText[0], codeAndText.length > 1 ? codeAndText[1] : ""));
        System.out.println("saved " + saved.getCode() + " as " + saved.getId());
      }
      if (args.length > 0) {
        // The first argument is split the same way, so this looks up the code saved first.
        MessageTemplate found = dao.findByCode(args[0].split("=", 2)[0]);
        System.out.println("found " + found.getCode() + " = " + found.getLocalName() + ", created by " + found.getCreatedBy());
        MessageTemplate example = new MessageTemplate();
        example.setLocalName(found.getLocalName());
        System.out.println("templates with that text: " + dao.countByCondition(example));
      }
      System.out.println("templates in all: " + dao.count());
    }
  }
}
