/*
 * MessageTemplate repository that joins the generic CRUD operations with SLMessageTemplateDao.
 */
package tw.com.branenor.data.dao;

import tw.com.branenor.data.entity.MessageTemplate;

public interface MessageTemplateDao extends GenericCrudDao<MessageTemplate, String>, SLMessageTemplateDao<MessageTemplate, String> {}
