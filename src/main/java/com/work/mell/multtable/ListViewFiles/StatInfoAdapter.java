/*
 * Shows the same Stat rows in a ListView through ArrayAdapter. getView inflates the constructor's
 * layout only when no recycled row is given, and keeps a ViewHolder in the row's tag so reused
 * rows skip the view lookups. Each row is then filled from InfoList at that position, with one
 * caption and three name/value pairs.
 */
package com.work.mell.multtable.ListViewFiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.work.mell.multtable.ObjectClass.StatObject;
import com.work.mell.multtable.R;

import java.util.List;

public class StatInfoAdapter extends ArrayAdapter<StatObject.Stat> {

    private LayoutInflater inflater;
    private int layout;
    private List<StatObject.Stat> InfoList;

    /**
     * resource is both handed to ArrayAdapter and inflated in getView, so that layout must contain
     * every tv_view_doc_caption and tv_doc_active id.
     */
    public StatInfoAdapter(Context context, int resource, List<StatObject.Stat> states) {
        super(context, resource, states);
        this.InfoList = states;
        this.layout = resource;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Every row inflated here gets its holder stored as its tag, which is what makes the cast
        // in the else branch hold for recycled rows.
        if (convertView == null) {
            convertView = inflater.inflate(this.layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Indexes InfoList directly instead of calling getItem; position must be within its size.
        StatObject.Stat state = InfoList.get(position);

        // Same slot order as the card adapter: n1/v1 new player, n2/v2 prof, n3/v3 expert.
        viewHolder.mtv_view_doc_caption.setText(state.caption);
        viewHolder.mtv_doc_active_n1.setText(state.newPlayerName);
        viewHolder.mtv_doc_active_v1.setText(state.newPlayerVal);
        viewHolder.mtv_doc_active_n2.setText(state.profPlayerName);
        viewHolder.mtv_doc_active_v2.setText(state.profPlayerVal);
        viewHolder.mtv_doc_active_n3.setText(state.expertPlayerName);
        viewHolder.mtv_doc_active_v3.setText(state.expertPlayerVal);

        return convertView;
    }

    //вспомогательный класс для оптмизации ListView
    private class ViewHolder {
        final TextView mtv_view_doc_caption, mtv_doc_active_n1, mtv_doc_active_v1,
                mtv_doc_active_n2, mtv_doc_active_v2, mtv_doc_active_n3, mtv_doc_active_v3;

        ViewHolder(View view) {
            mtv_view_doc_caption = view.findViewById(R.id.tv_view_doc_caption);
            mtv_doc_active_n1 = view.findViewById(R.id.tv_doc_active_n1);
            mtv_doc_active_v1 = view.findViewById(R.id.tv_doc_active_v1);
            mtv_doc_active_n2 = view.findViewById(R.id.tv_doc_active_n2);
            mtv_doc_active_v2 = view.findViewById(R.id.tv_doc_active_v2);
            mtv_doc_active_n3 = view.findViewById(R.id.tv_doc_active_n3);
            mtv_doc_active_v3 = view.findViewById(R.id.tv_doc_active_v3);
        }
    }

    /**
     * Joins the number and caption with one space; for example, 5 and "tests" gives "5 tests".
     */
    private String formatValue(int value, String caption)
    {
        return String.valueOf(value) + " " + caption;
    }

}
