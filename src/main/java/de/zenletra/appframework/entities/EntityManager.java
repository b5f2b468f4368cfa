/*
 * Turns a JSON response into entity objects by reflection. initWithData reads "method" to pick the
 * root class, then walks each key of "data". Objects become entities through initWithJSONObject
 * and arrays become entity lists through initWithJSONArray. Each value goes to the setter named
 * "set" plus the key, ignoring case and underscores. Nested entities get the root entity attached,
 * and action values are built by handleActionData with the context stored by getInstance.
 * mergeEntities copies list fields between two entities of the same class through their add
 * methods.
 */
package de.zenletra.appframework.entities;

import android.content.Context;

import de.zenletra.appframework.actions.Action;
import de.zenletra.appframework.helper.ActionHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * EntityManager creates always new class objects.
 */
public class EntityManager {

	/** The instance. */
	public static EntityManager sInstance = null;
	
	/** The context. */
	private static Context sContext;
	
	/**
	 * Instantiates a new entity manager.
	 */
	private EntityManager() {
		
	}
	
	/**
	 * Returns always an instance of this class.
	 *
	 * @param context the context
	 * @return the entity manager
	 */
	public static EntityManager getInstance(Context context) {
		// The instance is reused, but the context is replaced on every call, so handleActionData
		// uses whichever context was passed last.
		if (sInstance == null) {
			sInstance = new EntityManager();
		}
		sContext = context;
		return sInstance;
	}
	
	/**
	 * Builds a custom entity from a JSON method call.
	 *
	 * @param jsonObject the json object
	 * @return the custom entity
	 */
	public CustomEntity initWithData(JSONObject jsonObject) {
		try {
			// Without a "method" key nothing is built and null is returned.
			if (jsonObject.has("method")) {
				String method = jsonObject.getString("method");
				// The prefix is stripped here as well, so "getFacebookAlbum" leaves
				// "FacebookAlbum" for the method-specific cases in initWithJSONArray.
				CustomEntity cEntity = createCustomEntity(method);
				
				if (method.startsWith("get")) {
					method = method.substring(3);
				} else if (method.startsWith("save")) {
					method = method.substring(4);
				}
				
				// optJSONObject gives null when "data" is missing or not an object; the else
				// branch then handles an error or plain string data.
				if (jsonObject.optJSONObject("data") != null) {
					JSONObject data = jsonObject.getJSONObject("data");
					if (data.has("cacheImages")) {
						cEntity.setCacheImages(data.getBoolean("cacheImages"));
					}
					
					@SuppressWarnings("unchecked")
					Iterator<String> keys = data.keys();
					while (keys.hasNext()) {
						try {
							String key = keys.next();
							// Example: key "img_big" gives "setimgbig", which the case-insensitive
							// match below pairs with setImgBig.
							String methodKey = "set" + key.replace("_", "");
							Object[] args = new Object[1];
							if (data.optJSONArray(key) != null) {
								args[0] = initWithJSONArray(method, key, data.getJSONArray(key), cEntity);
							} else if (data.optJSONObject(key) != null) {
								CustomEntity ce = initWithJSONObject(key, data.getJSONObject(key), cEntity);
								// A nested object that resolves to the root's own class replaces
								// the root, so later setters apply to the new object.
								if (ce.getClass().getSimpleName().equals(cEntity.getClass().getSimpleName())) {
									cEntity = ce;
								}
								// An invalid entity means no class exists for the key. An "action"
								// key is then built as an Action, and any other key passes the raw
								// JSONObject.
								if (ce.isValid()) {
									args[0] = ce;
								} else if (key.equals("action")) {
									args[0] = handleActionData(key, data);
									ce.setIsValid(true);
								} else {
									args[0] = data.getJSONObject(key);
								}
							} else {
								args[0] = data.get(key);
							}

							// Only methods declared on the class and its direct superclass are
							// searched, so setters from further up the hierarchy are not found.
							Method[] methodsObj = cEntity.getClass().getDeclaredMethods();
							Method[] methodsSupClass = cEntity.getClass().getSuperclass().getDeclaredMethods();
							Set<Method> methods = new HashSet<Method>(Arrays.asList(methodsObj));
							methods.addAll(Arrays.asList(methodsSupClass));

							for (Method m : methods) {
								// Every method with a matching name is invoked with the same
								// single argument. A type mismatch throws and ends handling of
								// this key in the catch below.
								if (methodKey.toLowerCase(Locale.GERMANY).equals(m.getName().toLowerCase(Locale.GERMANY))) {
									// JSONObject.NULL equals null, so JSON null values never reach
									// a setter.
									if (!args[0].equals(null)) {
										m.invoke(cEntity, args);
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					if (jsonObject.has("error")) {
						cEntity = new CustomEntityError();
						((CustomEntityError) cEntity).setErrorMessage(jsonObject.getString("error"));
					} else {
						// Here "data" must be a string and the root a RegisterToken; otherwise the
						// cast throws and the outer catch returns null.
						String data = jsonObject.getString("data"); 
						((RegisterToken) cEntity).setData(data);
					}
				}
				
				// The hash is set last, so it lands on the final entity even after the root was
				// replaced.
				if (jsonObject.has("hash")) {
					cEntity.setHash(jsonObject.getString("hash"));
				}
				return cEntity;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * Creates arrays of custom entities.
	 *
	 * @param methodName the method name
	 * @param key the key
	 * @param arr the arr
	 * @param rootEntity the root entity
	 * @return the array list< custom entity>
	 * @throws JSONException the jSON exception
	 */
	private ArrayList<CustomEntity> initWithJSONArray(String methodName, String key, JSONArray arr, CustomEntity rootEntity) throws JSONException {
		ArrayList<CustomEntity> groupItems = new ArrayList<CustomEntity>();

		for (int i = 0; i < arr.length(); i++) {
			
			if (arr.optJSONObject(i) != null) {
				JSONObject jsonObject = arr.getJSONObject(i);
				//GroupMaps
				if (jsonObject.opt("groupName") != null) {
					GroupMap map = new GroupMap(jsonObject.getString("groupName"));
					if (jsonObject.opt("groupType") != null) {
						map.setType(jsonObject.getString("groupType"));
					}
					if (jsonObject.has("groupId")) {
						map.setGroupId(jsonObject.getString("groupId"));
					}
					// "groupItems" is required and recursed with the same method name and key; a
					// missing array throws JSONException to the caller.
					map.setGroupItems(initWithJSONArray(	methodName, key,
															jsonObject.getJSONArray("groupItems"), rootEntity));

					if (jsonObject.opt("minimumSelections") != null) {
						map.setMinimumSelections(jsonObject.getInt("minimumSelections"));
					}

					if (jsonObject.opt("maximumSelections") != null) {
						map.setMaximumSelections(jsonObject.getInt("maximumSelections"));
					}

					if (jsonObject.opt("isVisible") != null) {
						Object o = jsonObject.get("isVisible");
						// isVisible accepts a boolean or an integer, where 0 gives false and any
						// other number true.
						if (o instanceof Integer) {
							o = ((Integer) o).intValue() != 0;
						}
						map.setIsVisible((Boolean) o);
					}
					groupItems.add(map);
				}
				//CustomEntities
				else if (jsonObject.opt("itemType") != null) {
					String itemType = jsonObject.getString("itemType");
					// itemType names the class in snake case, converted by initWithJSONObject.
					groupItems.add(initWithJSONObject(itemType, jsonObject, rootEntity));
				}
				else {
					// Untyped objects get their class from the method name and array key, checked
					// in this order; objects matching no case, and non-object elements, are
					// dropped.
					if (	methodName.equals("FacebookAlbum")
							&& key.equals("images")) {
						CustomEntity images = initWithJSONObject(	FacebookAlbumImages.class.getSimpleName(),
																	jsonObject, rootEntity);
						groupItems.add(images);
					} else if (
							(methodName.equals("Pois") && key.equals("items")) || key.equals("pois")) {
						CustomEntity items = initWithJSONObject(Poi.class.getSimpleName(), jsonObject, rootEntity);
						groupItems.add(items);
					} else if (key.equals("actionData")) {
						CustomEntity item = initWithJSONObject(ActionData.class.getSimpleName(), jsonObject, rootEntity);
						groupItems.add(item);
					} else if (key.equals("automaticActionData")) {
						CustomEntity item = initWithJSONObject(AutomaticActionData.class.getSimpleName(), jsonObject,
								rootEntity);
						groupItems.add(item);
					} else if (key.equals("rows")) {
						CustomEntity item = initWithJSONObject(ListTextRowItem.class.getSimpleName(), jsonObject,
								rootEntity);
						groupItems.add(item);
					} else if (key.equals("tiles")) {
						CustomEntity item = initWithJSONObject(ListTileItem.class.getSimpleName(), jsonObject,
								rootEntity);
						groupItems.add(item);
					} else if(methodName.equals("OfflineCalls")) {
						CustomEntity item = initWithJSONObject(MethodCall.class.getSimpleName(), jsonObject,
								rootEntity);
						groupItems.add(item);
					} else if(key.equals("content")) {
						CustomEntity item = initWithJSONObject(Image.class.getSimpleName(), jsonObject,
								rootEntity);
						groupItems.add(item);
					}
				}
			}
		}
		return groupItems;
	}
	
	/**
	 * InitWithJSONObject creates one object.
	 *
	 * @param key the key
	 * @param jsonObject the json object
	 * @param rootEntity the root entity
	 * @return the custom entity
	 */
	private CustomEntity initWithJSONObject(String key, JSONObject jsonObject, CustomEntity rootEntity) {
		// Builds a class name by uppercasing the first character and each one after an underscore,
		// dropping underscores: "facebook_album_images" becomes "FacebookAlbumImages", and
		// "FacebookAlbumImages" stays unchanged.
		boolean caps = true;
		String className = "";
		for (char c : key.toCharArray()) {
			if (c == '_') {
				caps = true;
			} else {
				if (caps) {
					className = className + (Character.toString(c)).toUpperCase(Locale.GERMAN);
					caps = false;
				} else {
					className = className + Character.toString(c);
				}
			}
		}

		CustomEntity cEntity;
		try {
			// Only the entities package is searched, and the class needs a public no-argument
			// constructor.
			Class<?> entityClass = Class.forName("de.zenletra.appframework.entities." + className);
			cEntity = (CustomEntity) entityClass.getConstructor(new Class[]{}).newInstance();
			cEntity.setIsValid(true);
			cEntity.setRootEntity(rootEntity);

			@SuppressWarnings("unchecked")
			Iterator<String> keys = jsonObject.keys();
			while (keys.hasNext()) {
				String subKey = keys.next();
				String methodKey = "set" + subKey.replace("_", "");
				Object[] args = new Object[1];

				boolean isListItem = false;
				// Only these keys recurse into arrays; other arrays reach the setter as raw
				// JSONArray.
				if (	subKey.equals("rows") ||
						subKey.equals("tiles") ||
						subKey.equals("pois") ||
						subKey.equals("content")) {
					isListItem = true;
				}

				Method[] methodsObj = cEntity.getClass().getDeclaredMethods();
				Method[] methodsSupClass = cEntity.getClass().getSuperclass().getDeclaredMethods();
				Set<Method> methods = new HashSet<Method>(Arrays.asList(methodsObj));
				methods.addAll(Arrays.asList(methodsSupClass));
				
				for (Method m : methods) {
					if (methodKey.toLowerCase(Locale.GERMANY).equals(m.getName().toLowerCase(Locale.GERMANY))) {
						// Keys "action" or ending in "Action" become Action objects; a JSON null
						// there yields null, which is skipped below.
						if (subKey.equals("action") || subKey.endsWith("Action")) {
							args[0] = handleActionData(subKey, jsonObject);
						} else {
							// Recursion for subarrays
							if (jsonObject.optJSONArray(subKey) != null && isListItem) {
								// The empty method name keeps the method-specific cases in
								// initWithJSONArray from applying.
								args[0] = initWithJSONArray("", subKey, jsonObject.getJSONArray(subKey), rootEntity);
							} else {
								args[0] = jsonObject.get(subKey);
							}
						}
						
						// Skips both a Java null and JSON null.
						if (args[0] != null && !args[0].equals(null)) {
							// These two form classes take a boolean default: integer 1 gives true,
							// string "0" gives false, any other string true.
							if ((cEntity.getClass().getSimpleName().equals(TableHeadlineFormItem.class.getSimpleName()) || cEntity
									.getClass().getSimpleName().equals(TableListFormItem.class.getSimpleName()))
									&& m.getName().equals("setDefaultValue")) {
								if (args[0] instanceof Integer) {
									args[0] = (((Integer) args[0]).intValue() != 0);
								} else if (args[0] instanceof String) {
									args[0] = !args[0].toString().equals("0");
								}
							}
							
							m.invoke(cEntity, args);
						}
					}
				}
			}

			// An Action class is replaced by the action stored under the same key inside this
			// object, or by null when that value is absent or null.
			if (cEntity.getClass().getSimpleName().equals(Action.class.getSimpleName())) {
				cEntity = handleActionData(key, jsonObject);
			}
		} catch (ClassNotFoundException e) {
			// No entity class exists for this key
			cEntity = new TempEntity();
			// Callers test isValid to tell an unknown key from a real entity.
			cEntity.setIsValid(false);
		} catch (Exception e) {
			e.printStackTrace();
			// Any other failure, reflective or JSON, returns null.
			cEntity = null;
		}
		return cEntity;
	}
	
	/**
	 * Creates the action stored under the given key, including its params.
	 *
	 * @param subKey the sub key
	 * @param jsonObject the json object
	 * @return the action
	 * @throws JSONException the jSON exception
	 */
	public Action handleActionData(String subKey, JSONObject jsonObject) throws JSONException {
		Action action;
		// isNull is true for a missing key and for JSON null, so both give a null action.
		if (!jsonObject.isNull(subKey)) {
			action = ActionHelper.getAction(jsonObject.getJSONObject(subKey), sContext);
			try {
				if (	jsonObject.getJSONObject(subKey).has("params") &&
						!jsonObject.getJSONObject(subKey).isNull("params")) {
					// params given as an object are attached directly; an array fails the cast and
					// is wrapped as the single entry of a new JSONObject below.
					action.setParams((JSONObject) jsonObject.getJSONObject(subKey).get("params"));
				}
			} catch (ClassCastException e) {
				JSONObject temp = new JSONObject();
				temp.put("", (JSONArray) jsonObject.getJSONObject(subKey).get("params"));
				action.setParams(temp);
			}
		} else {
			action = null;
		}
		return action;
	}

	/**
	 * CreateCustomEntity creates an object of a CustomEntity class.
	 *
	 * @param method the method
	 * @return the custom entity
	 * @throws Exception the exception
	 */
	public static CustomEntity createCustomEntity(String method) throws Exception {
		// "get" and "set" drop three characters, "save" four; any other name is used as is. An
		// unknown class throws ClassNotFoundException to the caller.
		if (method.startsWith("get") || method.startsWith("set")) {
			method = method.substring(3);

		} else if (method.startsWith("save")) {
			method = method.substring(4);
		}
		Class<?> entityClass = Class.forName("de.zenletra.appframework.entities." + method);
		return (CustomEntity) entityClass.getConstructor(new Class[]{}).newInstance();
	}
	
	/**
	 * This method merges two CustomEntities.
	 *
	 * @param entity1 the entity1
	 * @param entity2 the entity2
	 * @return the custom entity
	 */
	public CustomEntity mergeEntities(CustomEntity entity1, CustomEntity entity2) {
		try {
			// Entities of different classes are left untouched and entity1 is returned as given.
			if (entity1.getClass().getSimpleName().equals(entity2.getClass().getSimpleName())) {
				Field[] properties = entity1.getClass().getDeclaredFields();
				for (int i = 0; i < properties.length; i++) {
					Field property = properties[i];
					// Only array or ArrayList fields declared on the exact class are merged.
					if (property.getType().isArray() || property.getType() == ArrayList.class) {

						Method[] methods = entity1.getClass().getDeclaredMethods();
						for (int j = 0; j < methods.length; j++) {
							Method method = methods[j];
							// Drops the first character of the field name, so mGroupItems gives
							// "GroupItems", matching addGroupItems.
							String propertyName = property.getName().substring(1);
							
							if ((method.getName().toLowerCase(Locale.GERMANY)).equals(("add" + propertyName)
									.toLowerCase(Locale.GERMANY))) {
								property.setAccessible(true);
								// entity2's field is read after setAccessible and passed whole as
								// the single argument; any exception stops the remaining fields.
								method.invoke(entity1, new Object[] { property.get(entity2) });
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// entity1 is modified in place and returned.
		return entity1;
	}
}
