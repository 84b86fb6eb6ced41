/*
 * Loads four JSON files bundled in the app's assets and maps them to model objects with Jackson,
 * and keeps per-category "likes" in the private SharedPreferences file "PrefsDatabase". Each
 * getter reads and parses its asset again on every call, with nothing cached between calls. The
 * promo file is one JSON object keyed by category, each value an array of promos. A like is stored
 * as the string form of a promo's index in that array, under the key cat + "_likes". getAllLikes,
 * isLike and getPromoDetail turn those indices back into promos. If an IOException is caught, a
 * getter prints it and returns what it had built so far: an empty list or a default-constructed
 * model.
 */
package com.jh30.jhloadfinal.Database;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jh30.jhloadfinal.Model.LoadPromosJSON;
import com.jh30.jhloadfinal.Model.ModelChangelog;
import com.jh30.jhloadfinal.Model.ModelOpenSource;
import com.jh30.jhloadfinal.Model.Prefix;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class DatabaseJSON {

    /**
     * Used for both asset access and SharedPreferences, so it must outlive this object's use.
     */
    private Context context;
    /**
     * Only assigned inside setLike and removeLike, each time to a fresh editor.
     */
    private SharedPreferences.Editor setPrefs;
    /**
     * Read-only handle to the same "PrefsDatabase" file that setLike and removeLike write.
     */
    private SharedPreferences getPrefs;

    public DatabaseJSON(Context context) {
        this.context = context;
        getPrefs  = context.getSharedPreferences("PrefsDatabase", Context.MODE_PRIVATE);
    }

    /**
     * Returns every changelog entry in file order. Entries are copied one by one, and the list is
     * returned when the last index is reached. For 3 entries it returns at position 2. An empty
     * array skips the loop and yields an empty list.
     */
    public ArrayList<ModelChangelog> getAllChangeLog(){
        ObjectMapper objectMapper = new ObjectMapper();
        ArrayList<ModelChangelog> list = new ArrayList<>();

        ArrayList<ModelChangelog> arrayList = new ArrayList<>();
        int position = 0;

        try {
            ModelChangelog[] modelsArray = objectMapper.readValue(loadJSON_Changelog(context), ModelChangelog[].class);
            for (ModelChangelog modelArray: modelsArray){
                arrayList.add(modelArray);
                if (position == modelsArray.length -1){
                    list.addAll(arrayList);
                    return list;
                }
                position++;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Same copy-then-return-at-last-index pattern as getAllChangeLog, applied to the license
     * asset.
     */
    public ArrayList<ModelOpenSource> getAllLicense(){
        ObjectMapper objectMapper = new ObjectMapper();
        ArrayList<ModelOpenSource> list = new ArrayList<>();

        ArrayList<ModelOpenSource> arrayList = new ArrayList<>();
        int position = 0;

        try {
            ModelOpenSource[] modelsArray = objectMapper.readValue(loadJSON_License(context), ModelOpenSource[].class);
            for (ModelOpenSource modelArray: modelsArray){
                arrayList.add(modelArray);
                if (position == modelsArray.length -1){
                    list.addAll(arrayList);
                    return list;
                }
                position++;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Turns the stored like indices for cat back into promo objects. The set is copied, so the
     * instance SharedPreferences returns is never changed. Results follow HashSet iteration order,
     * not the order in which likes were added. With stored {"2", "5"}, the list holds
     * arrayPromos[2] and arrayPromos[5] in whatever order the set yields them.
     */
    public ArrayList<LoadPromosJSON> getAllLikes(String cat){
        Set<String> sets = new HashSet<>(getPrefs.getStringSet(cat+"_likes",new HashSet<String>()));
        ObjectMapper objectMapper = new ObjectMapper();
        ArrayList<LoadPromosJSON> list = new ArrayList<>();

        // With no likes stored, the promo asset is never read.
        if (sets.size() > 0){
            try {
                JsonNode rootNode  = objectMapper.readValue(loadJSON(context), ObjectNode.class);
                JsonNode promosNode = rootNode.get(cat);
                // The category array is written back to JSON text so Jackson can bind it to
                // LoadPromosJSON[].
                String promos = String.valueOf(promosNode);
                LoadPromosJSON[] arrayPromos = objectMapper.readValue(promos, LoadPromosJSON[].class);
                for (String id: sets){
                    list.add(arrayPromos[Integer.parseInt(id)]);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * One provider per prefix entry, in file order. A provider that owns several prefixes appears
     * once for each of them.
     */
    public ArrayList<String> getAllParentPrefix(){
        ObjectMapper objectMapper = new ObjectMapper();
        ArrayList<String> list = new ArrayList<>();

        try {
            Prefix[] modelsArray = objectMapper.readValue(loadJSON_Prefix(context), Prefix[].class);

            for (Prefix modelArray: modelsArray){
                list.add(modelArray.getProvider());
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Collects the numbers of entries whose provider matches search, ignoring case. For example,
     * "abc" also matches "ABC".
     */
    public ArrayList<String> getAllParentPrefix(String search){
        ObjectMapper objectMapper = new ObjectMapper();
        ArrayList<String> list = new ArrayList<>();

        try {
            Prefix[] modelsArray = objectMapper.readValue(loadJSON_Prefix(context), Prefix[].class);

            for (Prefix modelArray: modelsArray){

                if (modelArray.getProvider().equalsIgnoreCase(search)){
                    list.add(modelArray.getNumber());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * All prefix entries, unfiltered and in file order.
     */
    public ArrayList<Prefix> getAllPrefix(){
        ObjectMapper objectMapper = new ObjectMapper();
        ArrayList<Prefix> list = new ArrayList<>();
        try {
            Prefix[] modelsArray = objectMapper.readValue(loadJSON_Prefix(context), Prefix[].class);
            list.addAll(Arrays.asList(modelsArray));

        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * All promos under the cat key, in array order, so each list position equals the index used
     * for likes and details.
     */
    public ArrayList<LoadPromosJSON> getAllPromos(String cat){
        ObjectMapper objectMapper = new ObjectMapper();
        ArrayList<LoadPromosJSON> list = new ArrayList<>();
        try {
            JsonNode rootNode  = objectMapper.readValue(loadJSON(context), ObjectNode.class);
            JsonNode promosNode = rootNode.get(cat);
            String promos = String.valueOf(promosNode);
            LoadPromosJSON [] arrayPromos = objectMapper.readValue(promos, LoadPromosJSON[].class);
            list.addAll(Arrays.asList(arrayPromos));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Keeps only promos whose category matches, ignoring case, and whose status equals
     * "Available", also ignoring case. Positions in the result therefore need not match indices in
     * the full cat array.
     */
    public ArrayList<LoadPromosJSON> getAllPromosCategory(String cat, String category){
        ObjectMapper objectMapper = new ObjectMapper();
        ArrayList<LoadPromosJSON> list = new ArrayList<>();
        try {
            JsonNode rootNode  = objectMapper.readValue(loadJSON(context), ObjectNode.class);
            JsonNode promosNode = rootNode.get(cat);
            String promos = String.valueOf(promosNode);
            LoadPromosJSON [] arrayPromos = objectMapper.readValue(promos, LoadPromosJSON[].class);

            for (LoadPromosJSON modelArray: arrayPromos){
                if (modelArray.getCategory().equalsIgnoreCase(category) && modelArray.getStatus().equalsIgnoreCase("Available")){
                    list.add(modelArray);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Takes the final array element as the latest entry. It falls back to an empty ModelChangelog
     * if an IOException is caught.
     */
    public ModelChangelog getLastChangeLog(){
        ObjectMapper objectMapper = new ObjectMapper();
        ModelChangelog changelog = new ModelChangelog();

        try {
            ModelChangelog[] modelsArray = objectMapper.readValue(loadJSON_Changelog(context), ModelChangelog[].class);
            changelog = modelsArray[modelsArray.length -1];

        } catch (IOException e) {
            e.printStackTrace();
        }
        return changelog;
    }

    /**
     * Here id is an index into the cat array, the same index space as getAllPromos and the like
     * sets.
     */
    public LoadPromosJSON getPromoDetail(String cat, int id){
        ObjectMapper objectMapper = new ObjectMapper();
        LoadPromosJSON model = new LoadPromosJSON();
        try {
            JsonNode rootNode  = objectMapper.readValue(loadJSON(context), ObjectNode.class);
            // Selects the cat array, then its element at position id.
            JsonNode promosNode = rootNode.get(cat).get(id);
            String promos = String.valueOf(promosNode);
            model  = objectMapper.readValue(promos, LoadPromosJSON.class);


        } catch (IOException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * True when at least one index is stored for cat, whatever the promo file contains.
     */
    public boolean hasLike(String cat){
        Set<String> sets = new HashSet<>(getPrefs.getStringSet(cat+"_likes",new HashSet<String>()));
        return sets.size() > 0;
    }

    /**
     * A like matches by the decimal string of position, so it must use the same index that setLike
     * stored.
     */
    public boolean isLike(int position, String cat){
        boolean isLike = false;

        Set<String> sets = new HashSet<>(getPrefs.getStringSet(cat+"_likes",new HashSet<String>()));
        if (sets.size() > 0){
            isLike = sets.contains(String.valueOf(position));
        }
        return isLike;
    }

    /**
     * Reads lpp_database.json fully into memory and decodes it as UTF-8. It uses the context
     * argument, not the field, and returns null when the open or read throws.
     */
    public String loadJSON(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("lpp_database.json");
            // The buffer is sized from available() and filled with a single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Same read as loadJSON, for lpp_changelog.json.
     */
    public String loadJSON_Changelog(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("lpp_changelog.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Same read as loadJSON, for lpp_license.json.
     */
    public String loadJSON_License(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("lpp_license.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Same read as loadJSON, for lpp_prefix.json.
     */
    public String loadJSON_Prefix(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("lpp_prefix.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Removing an index that is not stored leaves the set unchanged, but the set is still written
     * back.
     */
    public void removeLike(int position, String cat){

        // A copy is required: the set returned by getStringSet must not be modified in place.
        Set<String> sets = new HashSet<>(getPrefs.getStringSet(cat+"_likes",new HashSet<String>()));

        sets.remove(String.valueOf(position));

        // This opens the same file that getPrefs reads.
        SharedPreferences sp = context.getSharedPreferences("PrefsDatabase",Context.MODE_PRIVATE);
        setPrefs = sp.edit();
        setPrefs.putStringSet(cat+"_likes", sets);
        // apply() commits to memory at once and writes to disk asynchronously, so a later getPrefs
        // read already sees the change.
        setPrefs.apply();
    }


    /**
     * Stores position as a decimal string. Adding an index that is already liked changes nothing,
     * because the set drops duplicates.
     */
    public void setLike(int position, String cat){
        String s = String.valueOf(position);

        Set<String> sets = new HashSet<>(getPrefs.getStringSet(cat+"_likes",new HashSet<String>()));

        sets.add(s);

        SharedPreferences sp = context.getSharedPreferences("PrefsDatabase",Context.MODE_PRIVATE);
        setPrefs = sp.edit();
        setPrefs.putStringSet(cat+"_likes", sets);
        setPrefs.apply();
    }
}
