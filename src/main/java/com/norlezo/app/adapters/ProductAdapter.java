/*
 * Shows the offers of the first item in a search response as product rows, or one placeholder row
 * when there is no item or it has no offers. getItemViewType and getItemCount apply the same
 * check, so the placeholder layout is inflated and left unbound. Offer rows get domain, title,
 * price, an image loaded with Picasso and a tap handler. Tapping a row asks for confirmation in a
 * dialog and then opens the offer link with an ACTION_VIEW intent.
 */
package com.norlezo.app.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.norlezo.app.R;
import com.norlezo.app.activity.results.offers.ResultOffer;
import com.norlezo.app.activity.results.offers.SearchResponse;

public final class ProductAdapter extends RecyclerView.Adapter {

  Context context;
  /**
   * Only items.get(0) is read, so later items in the response are never shown.
   */
  private SearchResponse results;

  public ProductAdapter(Context context, SearchResponse results) {
    this.context = context;
    this.results = results;
  }

  // 1 when offers are available, 0 for the empty layout
  @Override
  public int getItemViewType(int position) {

    // The whole response decides the type, so every position gets the same type.
    if (results.items.size() > 0 && results.items.get(0).offers.size() > 0)
      return 1;
    else
      return 0;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View view = null;

    if (viewType != 1) {
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_history_layout, parent, false);
    }else {
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.found_item_list, parent, false);
    }

    return new ProductViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    final ProductViewHolder viewHolder = (ProductViewHolder) holder;

    // Placeholder rows have nothing to bind.
    if (getItemViewType(position) != 1) {}
    else {

      final ResultOffer offer = results.items.get(0).offers.get(position);

      viewHolder.urlText.setText(offer.domain);
      viewHolder.nameText.setText(offer.title);
      // The price is shown as given with a dollar sign in front, so 19.99 becomes $19.99.
      viewHolder.priceText.setText("$" + offer.price);

      RequestCreator imageRequest = null;

      // Offers past the end of the image list get a local placeholder resized to 150x150; the
      // others load the image at the same index at 100x100. For example, with 5 offers and 3
      // images, positions 3 and 4 get the placeholder.
      if (results.items.get(0).images.size() < results.items.get(0).offers.size() && position >= results.items.get(0).images.size()){
        imageRequest = Picasso.with(context).load(R.drawable.image_not_found).resize(150, 150);
      }else {
        imageRequest = Picasso.with(context).load(results.items.get(0).images.get(position)).resize(100, 100);
      }

      // A null callback means no notice is given on load success or failure.
      imageRequest.into(viewHolder.imageView, null);

      viewHolder.container.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

          // The dialog is built with the adapter's context, which must be one that can show a
          // dialog, such as an Activity.
          AlertDialog.Builder builder = new AlertDialog.Builder(context);
          builder.setMessage("You will be redirected to " + offer.domain + " click ok to confirm");
          builder.setCancelable(true);

          builder.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

              // The dialog is closed before the link is opened; startActivity throws if no
              // installed app can handle the link.
              dialog.cancel();

              Intent i = new Intent(Intent.ACTION_VIEW);
              i.setData(Uri.parse(offer.link));
              context.startActivity(i);
            }
          });

          builder.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
              dialog.cancel();
            }
          });

          AlertDialog alert = builder.create();
          alert.show();
        }
      });
    }
  }

  @Override
  public int getItemCount() {

    // Returns 1 when there are no offers so the empty-layout row still appears. This must agree
    // with the condition in getItemViewType().
    if (results.items.size() > 0 && results.items.get(0).offers.size() > 0)
      return results.items.get(0).offers.size();
    else
      return 1;
  }

  final class ProductViewHolder extends RecyclerView.ViewHolder {

    TextView urlText, nameText, priceText;
    ImageView imageView;
    LinearLayout container;

    public ProductViewHolder(View itemView) {
      super(itemView);

      this.nameText     = (TextView) itemView.findViewById(R.id.product_name);
      this.urlText      = (TextView) itemView.findViewById(R.id.product_url);
      this.priceText    = (TextView) itemView.findViewById(R.id.product_price);
      this.imageView    = (ImageView) itemView.findViewById(R.id.product_image);
      this.container    = (LinearLayout) itemView.findViewById(R.id.lyr_product);
    }
  }

}
